package zap.pokebreeder.fragments;

import zap.pokebreeder.stats.Pokemon;

/**
 * Receives changes to the shown pokémon.
 */
public interface PkChangeListener {

	/**
	 * Called after the shown pokémon was saved with a new species.
	 */
	public void onPokemonUpdated(Pokemon pk);
	
	/**
	 * Called after the shown pokémon was removed from the store.
	 */
	public void onPokemonDeleted(Pokemon pk);

}
