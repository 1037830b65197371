package zap.pokebreeder.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zap.pokebreeder.R;
import zap.pokebreeder.stats.Move;
import zap.pokebreeder.stats.Pokemon;

/**
 * A fragment representing a single pk detail screen.
 */
public class PkMovesFragment extends PkDetailFragment {
	
	private View rootView;
	
	public static PkMovesFragment newInstance(long id) {

		PkMovesFragment f = new PkMovesFragment();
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
		
		rootView = inflater.inflate(R.layout.view_pk_moves, container, false);
		showMoves(getPokemon());
		return rootView;
	}
	
	/**
	 * Skipped before the view exists. Null move slots leave their text view untouched.
	 */
	public void showMoves(Pokemon pki) {
		
		if (rootView != null) {

			Move moves[] = pki.getMoves();
			
			for (int i=0; i < moves.length; i++) {
				if (moves[i] != null) {
					// Move.viewIds needs at least as many entries as getMoves() returns, or this
					// throws.
					TextView mv = (TextView) rootView.findViewById(Move.viewIds[i]);
					mv.setText(moves[i].toString());
				}
			}
		}
	}

}
