/*
 * Toggles the hyper-trained mark of one stat when its row is tapped, saves the pokémon, and
 * colours the row grey when marked or transparent when not.
 */
package zap.pokebreeder.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.TableRow;

import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.stats.Pokemon;
import zap.pokebreeder.stats.Stat;

class StatRowClickListener implements View.OnClickListener {

	final PkStatsFragment fragment;
	private final Pokemon pk;
	private final Stat stat;
	private final TableRow row;
	
	StatRowClickListener(PkStatsFragment fragment, Pokemon pk, Stat stat, TableRow row) {
		this.fragment = fragment;
		this.pk = pk;
		this.stat = stat;
		this.row = row;
	}
	
	
	@Override
	public void onClick(View v) {
		// pk is the object captured when the row was bound, so repeated taps keep flipping that
		// same object, and each flip is written to the store.
		pk.setHyperTrained(stat, !pk.isHyperTrained(stat));
		PokemonStore ps = null;
		try {
			ps = new PokemonStore(fragment.getActivity());
			ps.update(pk);
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		if (pk.isHyperTrained(stat)) {
			row.setBackgroundColor(Color.GRAY);
		} else {
			row.setBackgroundColor(Color.TRANSPARENT);
		}
	}

}
