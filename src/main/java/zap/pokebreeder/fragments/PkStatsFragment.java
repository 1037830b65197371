/*
 * Shows each stat's IV, EV and current stat range for one pokémon and greys the rows marked as
 * hyper-trained. A tap on a row toggles that mark through StatRowClickListener.
 */
package zap.pokebreeder.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import zap.pokebreeder.R;
import zap.pokebreeder.stats.Pokemon;
import zap.pokebreeder.stats.Stat;

/**
 * A fragment representing a single pk detail screen.
 */
public class PkStatsFragment extends PkDetailFragment {
	
	private View rootView;
	
	public static PkStatsFragment newInstance(long id) {

		PkStatsFragment f = new PkStatsFragment();
		Bundle args = new Bundle();
		args.putLong("id", id);
		f.setArguments(args);
		return f;
	}

	// Builds the view of this fragment.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		
		rootView = inflater.inflate(R.layout.view_pk_stats, container, false);
		showStats(getPokemon());
		return rootView;
	}
	
	public void showStats(Pokemon pki) {
		if (rootView != null) {
			// Each Stat value needs its four view ids in this layout. Each row gets a new listener
			// holding this pki, so taps change that object.
			for (Stat stat : Stat.values()) {
				((TextView)rootView.findViewById(stat.getIvRes())).setText(pki.getIv(stat).toString());
				((TextView)rootView.findViewById(stat.getEvRes())).setText(pki.getEv(stat)+"");
				((TextView)rootView.findViewById(stat.getFieldRes())).setText(pki.getCurrentStatRange(stat).toString());
				
				TableRow tr = (TableRow)rootView.findViewById(stat.getRowRes());
				if (pki.isHyperTrained(stat)) {
					tr.setBackgroundColor(Color.GRAY);
				} else {
					tr.setBackgroundColor(Color.TRANSPARENT);
				}
				tr.setOnClickListener(new StatRowClickListener(this, pki, stat, tr));
			}
			
			// The R.string.iiv_howto toast appears every time the stats are shown while
			// hasNoHyperTraining is true.
			if (pki.hasNoHyperTraining()) {
				Toast.makeText(getActivity(), getResources().getString(R.string.iiv_howto), Toast.LENGTH_LONG).show();
			}
		}
	}

}
