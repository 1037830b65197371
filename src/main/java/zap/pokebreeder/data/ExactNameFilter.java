package zap.pokebreeder.data;

import zap.pokebreeder.validation.NoOpValidator;

// Filter used when searching forms
class ExactNameFilter extends NoOpValidator {
	final DataLoader loader;
	private final String nameToFind;
	
	ExactNameFilter(DataLoader l, String n) {
		loader = l;
		nameToFind = n;
	}
	
	/**
	 * Matches the name exactly
	 */
	@Override
	public boolean isValid(final String searchName) {
		// Case-sensitive, and parseForm passes the default name column here.
		return searchName.equals(nameToFind);
	}
}
