package zap.pokebreeder.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zap.pokebreeder.R;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.data.ValueRangeWatcher;
import zap.pokebreeder.stats.Pokemon;
import zap.pokebreeder.stats.Stat;

/**
 * Editing fragment for the effort values (EVs) of a Pokemon stored in the database.
 */
public class EditEVDataFragment extends Fragment {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The id comes from getArguments() when it is non-null, with -1 if the key is missing.
		// Otherwise it comes from the intent extras, where a missing key gives 0.
		setHasOptionsMenu(false);
		this.rootView = inflater.inflate(R.layout.edit_pk_stat, container, false);
		long id = 0;
		if (getArguments() != null) {
			id = getArguments().getLong("id", -1);
		} else if (getActivity().getIntent() != null) {
			id = getActivity().getIntent().getExtras().getLong("id");
		}
		PokemonStore store = null;
		Pokemon pk = null;
		// The store is closed in the finally block even if findPokemon throws. The null check
		// covers a constructor that failed.
		try {
			store = new PokemonStore(getActivity());
			pk = store.findPokemon(id);
		} finally {
			if (store != null) {
				store.close();
			}
		}
		// The fragment cannot be shown without a stored Pokemon, so an unknown id fails here.
		if (pk == null) {
			throw new IllegalArgumentException("no pk to edit");
		}
		for (Stat stat : Stat.values()) {
			TextView minView = (TextView) rootView.findViewById(stat.getMinRes());
			minView.setText("" + pk.getEv(stat).getMin());
			// The text is set before the watcher is added, so the loaded value does not pass
			// through the 0..255 range watcher.
			minView.addTextChangedListener(new ValueRangeWatcher(minView, 0, 255));
			TextView maxView = (TextView) rootView.findViewById(stat.getMaxRes());
			maxView.setText("" + pk.getEv(stat).getMax());
			maxView.addTextChangedListener(new ValueRangeWatcher(maxView, 0, 255));
		}
		return rootView;
	}

	/**
	 * Applies all values from the fragment to the corresponding Pokemon object.
	 *
	 * @param pk
	 *            the pokemon that will be updated.
	 */
	public void saveEvData(Pokemon pk) {
		// No view was ever created, so the Pokemon is left unchanged.
		if (rootView == null) {
			return;
		}
		for (Stat stat : Stat.values()) {
			TextView minView = (TextView) rootView.findViewById(stat.getMinRes());
			int minValue = 0;
			try {
				// Empty, non-numeric or overflowing text leaves the value at 0.
				minValue = Integer.parseInt(minView.getText().toString());
			} catch (Exception e) {
			}
			TextView maxView = (TextView) rootView.findViewById(stat.getMaxRes());
			int maxValue = 0;
			try {
				maxValue = Integer.parseInt(maxView.getText().toString());
			} catch (Exception e) {
			}
			// The EV array is indexed by Stat ordinal, so its order must match Stat.values().
			pk.getEvs()[stat.ordinal()].setMin(minValue);
			pk.getEvs()[stat.ordinal()].setMax(maxValue);
		}
}
}
