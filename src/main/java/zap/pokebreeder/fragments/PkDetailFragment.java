package zap.pokebreeder.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.List;

import zap.pokebreeder.R;
import zap.pokebreeder.activities.EditPkActivity;
import zap.pokebreeder.activities.EvTrainingActivity;
import zap.pokebreeder.activities.IvCalcActivity;
import zap.pokebreeder.data.DataLoader;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.stats.Pokemon;
import zap.pokebreeder.stats.Species;

/**
 * Base for the pokémon detail screens. It loads the shown pokémon from the store by id and runs
 * the options menu, which can edit it, start the IV calculator or EV training, change its form or
 * evolve it, and delete it. Form and evolution choices go through ChangeFormListener and
 * ConfirmChangeListener, and deletion goes through DeleteConfirmListener; both report back through
 * listener. optionsMenu is kept from onCreateOptionsMenu so that updateMenuVisibility can later
 * show or hide the form and evolution items.
 */
public abstract class PkDetailFragment extends Fragment {
	
	/**
	 * Set by setListener and may be null, which DeleteConfirmListener checks before calling it.
	 */
	PkChangeListener listener;
	private Menu optionsMenu;
	
	private void showDeleteDialog() {
        
        new AlertDialog.Builder(getActivity())
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.delete_title)
            .setMessage(R.string.delete_msg)
            .setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this))
            .setNegativeButton(android.R.string.no, null)
            .show();
     }
	
	private void showChangeFormDialog(List<Species> forms) {
	   	
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// items[i] shows forms.get(i), so the index chosen in the dialog is also the index into
		// forms that ConfirmChangeListener applies.
		String[] items = new String[forms.size()];
		for (int i=0; i<forms.size(); i++) {
			items[i] = forms.get(i).toString();
		}
		builder.setTitle(R.string.change_form).setItems(items, new ChangeFormListener(this, forms));
		builder.create().show();
	}
	
	/**
	 * Reads the pokémon from the store on every call, opening and closing a PokemonStore each
	 * time, so callers see what was last saved.
	 */
	protected Pokemon getPokemon() {
		
		// The id comes from the fragment arguments first, where a missing key gives -1, then from
		// the activity intent's extras; with neither, it stays 0.
		long id = 0;
		
		if (getArguments() != null) {
			id  = getArguments().getLong("id", -1);
		}
		
		else if (getActivity().getIntent() != null) {
			id = getActivity().getIntent().getExtras().getLong("id");
		}
		
		PokemonStore ps = null;
		
		try {
			ps = new PokemonStore(getActivity());
			return ps.findPokemon(id);
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
	}
	
	/**
	 * Does nothing until onCreateOptionsMenu has stored the menu, and skips either item if the
	 * menu lacks it.
	 */
	protected void updateMenuVisibility() {
		if (optionsMenu != null) {
			DataLoader dl = new DataLoader(getActivity());
			if (optionsMenu.findItem(R.id.change_form) != null) {
				optionsMenu.findItem(R.id.change_form).setVisible(dl.hasAlternateForms(getPokemon().getSpecies().getSpeciesId()));
			}
			if (optionsMenu.findItem(R.id.evolution) != null) {
				optionsMenu.findItem(R.id.evolution).setVisible(dl.hasEvolutionForms(getPokemon().getSpecies().getSpeciesId()));
			}
		}
	}
	
	// Builds the options menu.
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.show_pk_options, menu);
		optionsMenu = menu;
		
		// Visibility is set only when a pokémon exists for the id; otherwise the items keep the
		// visibility they were inflated with.
		if (getPokemon() != null) {
			DataLoader dl = new DataLoader(getActivity());
			menu.findItem(R.id.change_form).setVisible(dl.hasAlternateForms(getPokemon().getSpecies().getSpeciesId()));
			menu.findItem(R.id.evolution).setVisible(dl.hasEvolutionForms(getPokemon().getSpecies().getSpeciesId()));
		}
	}
	
	public void setListener(PkChangeListener listener) {
		this.listener = listener;
	}
	
    // Handles a selected menu item.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.edit_pk:
            	Intent editPkintent = new Intent(getActivity(), EditPkActivity.class);
    			// Each screen it starts gets the pokémon's id under the key "id", the same key
    			// getPokemon reads.
    			editPkintent.putExtra("id", getPokemon().getId());
    			startActivity(editPkintent);
                return true;
            case R.id.ivcalc:
				Intent ivCalcintent = new Intent(getActivity(), IvCalcActivity.class);
				ivCalcintent.putExtra("id", getPokemon().getId());
				startActivity(ivCalcintent);
				return true;
            case R.id.change_form:
            	// Form change and evolution share one dialog and differ only in the list of
            	// species offered.
            	showChangeFormDialog(new DataLoader(getActivity()).getFormsById(getPokemon().getSpecies().getSpeciesId()));
            	return true;
            case R.id.ev_training:
            	Intent trainIntent = new Intent(getActivity(), EvTrainingActivity.class);
            	trainIntent.putExtra("id", getPokemon().getId());
            	startActivity(trainIntent);
            	return true;
            case R.id.evolution:
            	showChangeFormDialog(new DataLoader(getActivity()).getEvolutionForms(getPokemon().getSpecies().getSpeciesId()));
            	return true;
            case R.id.pk_delete:
            	showDeleteDialog();
            	return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
	
	// Refreshes the menu when the fragment comes back.
	@Override
	public void onResume() {
		super.onResume();
		updateMenuVisibility();
	}

}
