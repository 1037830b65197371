/*
 * Accepts a form only when its toString equals the key exactly, case included; findFormByKey
 * returns the first match.
 */
package zap.pokebreeder.data;

import zap.pokebreeder.validation.NoOpValidator;

class ExactLabelFilter extends NoOpValidator {
	final DataLoader loader;
	private final String nameToFind;

	ExactLabelFilter(DataLoader l, String n) {
		loader = l;
		nameToFind = n;
	}
	
	@Override
	public boolean isValidName(final String searchName) {
		return searchName.equals(nameToFind);
	}
}
