/*
 * Keeps forms whose lowercased toString contains the search text; searchForms lowercases the query
 * beforehand, so matching ignores case.
 */
package zap.pokebreeder.data;

import zap.pokebreeder.validation.NoOpValidator;

class ContainsNameFilter extends NoOpValidator {
	final DataLoader loader;
	private final String nameToFind;
	
	ContainsNameFilter(DataLoader l, String n) {
		loader = l;
		nameToFind = n;
	}

	@Override
	public boolean isValidName(final String searchName) {
		return searchName.toLowerCase().contains(nameToFind);
	}
}
