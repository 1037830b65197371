/*
 * Fills the general detail screen of one pokémon with its text fields and a row of flags for
 * Pokérus, shininess and a trainer id that differs from the stored one. newInstance puts the id
 * into the arguments that getPokemon and getPokemonId read. onCreateView inflates the layout
 * before calling showPokemon, which needs rootView to be set.
 */
package zap.pokebreeder.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zap.pokebreeder.R;
import zap.pokebreeder.data.PreferencesHelper;
import zap.pokebreeder.stats.Gender;
import zap.pokebreeder.stats.Pokemon;

/**
 * A fragment representing a single pk detail screen.
 */
public class PkGeneralFragment extends PkDetailFragment {
	
	private View rootView;
	
	/**
	 * Stores the id under "id" in the arguments, which take precedence over the activity intent
	 * when the id is looked up.
	 */
	public static PkGeneralFragment newInstance(long id) {

		PkGeneralFragment f = new PkGeneralFragment();
		Bundle args = new Bundle();
		args.putLong("id", id);
		f.setArguments(args);
		return f;
	}

	/**
	 * Resolves the id the same way getPokemon does, without touching the store: the arguments
	 * first (a missing key gives -1), then the intent extras, otherwise 0.
	 */
	public long getPokemonId() {
		long id = 0;
		if (getArguments() != null) {
			id = getArguments().getLong("id", -1);
		} else if (getActivity().getIntent() != null) {
			id = getActivity().getIntent().getExtras().getLong("id");
		}
		return id;
	}

	// Builds the view of this fragment.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Needed so that the options menu from PkDetailFragment is built for this fragment.
		setHasOptionsMenu(true);
		
		rootView = inflater.inflate(R.layout.view_pk_general, container, false);
		showPokemon(getPokemon());
		
		return rootView;
	}
	
	/**
	 * Does nothing before the view exists or when isAdded() is false. Otherwise pki must not be null.
	 */
	public void showPokemon(Pokemon pki) {
		
		if (rootView != null && isAdded()) {
			
			TextView name = (TextView) rootView.findViewById(R.id.name);
			// A null or empty nickname hides the name field instead of showing blank text, and
			// this method never sets it back to visible.
			if (pki.getNickname() != null && pki.getNickname().length() != 0) {
				name.setText(pki.getNickname());
			} else {
				name.setVisibility(View.GONE);
			}
			((TextView)rootView.findViewById(R.id.species)).setText(pki.getSpecies().toString());
			((TextView)rootView.findViewById(R.id.nature)).setText(pki.getNature().toString());
			((TextView)rootView.findViewById(R.id.level)).setText(pki.getLevel()+"");
			TextView gender = (TextView)rootView.findViewById(R.id.gender);
			Gender g = pki.getGender();
			gender.setText(g.getSymbol()+" "+getResources().getString(g.getNameResource()));
			gender.setTextColor(g.getColor());
			((TextView)rootView.findViewById(R.id.trainerId)).setText(pki.getTrainerId()+"");
			((TextView)rootView.findViewById(R.id.originalTrainer)).setText(pki.getOriginalTrainer());
			((TextView)rootView.findViewById(R.id.comments)).setText(pki.getComments());
			((TextView)rootView.findViewById(R.id.item)).setText(pki.getItem());
			((TextView)rootView.findViewById(R.id.ability)).setText(pki.getAbility());
			
			TextView pokerus = (TextView)rootView.findViewById(R.id.pokerus);
			// Becomes true when any of the three flags is shown; the whole others row is hidden
			// when none is, so no empty row appears.
			boolean hasOthers = false;
			if (pki.hasPokerus()) {
				pokerus.setVisibility(View.VISIBLE);
				hasOthers = true;
			} else {
				pokerus.setVisibility(View.GONE);
			}
			TextView shiny = (TextView)rootView.findViewById(R.id.shiny);
			if(pki.isShiny()) {
				shiny.setVisibility(View.VISIBLE);
				hasOthers = true;
			} else {
				shiny.setVisibility(View.GONE);
			}
			// Reads the stored trainer id that the foreigner check below compares against.
			PreferencesHelper ph = new PreferencesHelper(getActivity());
			
			TextView foreigner = (TextView)rootView.findViewById(R.id.foreigner);
			// foreigner is shown when hasTrainerId returns false for the stored trainer id.
			if (!pki.hasTrainerId(ph.getTrainerId())) {
				foreigner.setVisibility(View.VISIBLE);
				hasOthers = true;
			} else {
				foreigner.setVisibility(View.GONE);
			}
			((TextView)rootView.findViewById(R.id.location)).setText(pki.getLocation());
			
			if (hasOthers) {
				rootView.findViewById(R.id.tableRow_others).setVisibility(View.VISIBLE);
			} else {
				rootView.findViewById(R.id.tableRow_others).setVisibility(View.GONE);
			}
			
		}
	}
}
