/*
 * Handles a pick from the list of alternate or evolution forms by asking the user to confirm. Only
 * the yes button acts: it passes the same list and the picked index on to ConfirmChangeListener,
 * which writes the change.
 */
package zap.pokebreeder.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

import zap.pokebreeder.R;
import zap.pokebreeder.stats.Species;

class ChangeFormListener implements DialogInterface.OnClickListener {

	final PkDetailFragment fragment;
	private final List<Species> forms;
	
	ChangeFormListener(PkDetailFragment fragment, List<Species> forms) {
		this.fragment = fragment;
		this.forms = forms;
	}

	@Override
	public void onClick(DialogInterface arg0, int which) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
    	// The no button has no listener, so it only closes the dialog and the pokémon stays
    	// unchanged.
    	builder.setMessage(R.string.confirm_change_pokemon)
    	       .setPositiveButton(android.R.string.yes, new ConfirmChangeListener(this, forms, which))
    	       .setNegativeButton(android.R.string.no, null);
    	builder.create().show();
		
	}
}
