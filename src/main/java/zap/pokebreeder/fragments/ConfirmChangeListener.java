/*
 * Applies a confirmed form change by giving the fragment's current pokémon the species at
 * forms[index], saving it, then refreshing the menu and telling the fragment's listener.
 */
package zap.pokebreeder.fragments;

import android.content.DialogInterface;

import java.util.List;

import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.stats.Pokemon;
import zap.pokebreeder.stats.Species;

class ConfirmChangeListener implements DialogInterface.OnClickListener {

	final ChangeFormListener parent;
	private final List<Species> forms;
	private final int index;
	
	ConfirmChangeListener(ChangeFormListener parent, List<Species> forms, int index) {
		this.parent = parent;
		this.forms = forms;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Pokemon pki = parent.fragment.getPokemon();
		pki.setSpecies(forms.get(index));
		PokemonStore ps = null;
		try {
			ps = new PokemonStore(parent.fragment.getActivity());
			ps.update(pki);
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Runs after the save because updateMenuVisibility loads the pokémon from the store again
		// to decide which menu items to show.
		parent.fragment.updateMenuVisibility();
		parent.fragment.listener.onPokemonUpdated(pki);
	}
}
