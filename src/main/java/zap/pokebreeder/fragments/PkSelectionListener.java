package zap.pokebreeder.fragments;

import zap.pokebreeder.stats.Pokemon;

/**
 * Receives the selected pokémon.
 */
public interface PkSelectionListener {

	/**
	 * Implementers receive the Pokemon object itself rather than an id.
	 */
	public void onPokemonSelected(Pokemon pk);

}
