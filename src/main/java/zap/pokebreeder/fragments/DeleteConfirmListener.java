/*
 * Deletes the fragment's current pokémon from the store when the delete dialog's yes button is
 * pressed, then tells the listener if one is set.
 */
package zap.pokebreeder.fragments;

import android.content.DialogInterface;

import zap.pokebreeder.data.PokemonStore;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final PkDetailFragment fragment;

	DeleteConfirmListener(PkDetailFragment fragment) {
		this.fragment = fragment;
	}

    public void onClick(DialogInterface dialog, int whichButton) {
    	PokemonStore ps = null;
    	try {
    		ps = new PokemonStore(fragment.getActivity());
    		ps.delete(fragment.getPokemon());
    	} finally {
    		if (ps != null) {
    			ps.close();
    		}
    	}
    	if (fragment.listener != null) {
			// getPokemon reads the store again here, after the delete has run, to get the object
			// passed to the listener.
			fragment.listener.onPokemonDeleted(fragment.getPokemon());
		}
    }
}
