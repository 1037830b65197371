/*
 * Accepts forms whose species ID field equals the given ID; getFormsById collects every such form
 * in file order.
 */
package zap.pokebreeder.data;

import zap.pokebreeder.validation.NoOpValidator;

class IdFilter extends NoOpValidator {
	final DataLoader loader;
	private final int idToFind;

	IdFilter(DataLoader l, int i) {
		loader = l;
		idToFind = i;
	}
	
	@Override
	public boolean isValid(final int id) {
		return idToFind == id;
	}
}
