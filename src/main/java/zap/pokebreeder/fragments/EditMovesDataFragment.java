/*
 * Edits the move slots of one stored Pokemon, with one auto-complete field per id in Move.viewIds.
 * onCreateView inflates the layout and then calls loadMoves, which looks up the Pokemon by id,
 * attaches the full move name list and a MovesNameValidator to each field, and shows the moves
 * already set. saveMoves maps the field texts back to moves by slot index.
 */
package zap.pokebreeder.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.List;

import zap.pokebreeder.R;
import zap.pokebreeder.data.DataLoader;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.stats.Move;
import zap.pokebreeder.stats.Pokemon;

/**
 * Editing fragment for the moves of a Pokemon in the database. Each move receives a text field with auto complete functionality based on the
 * known move names.
 */
public class EditMovesDataFragment extends Fragment {

	private View rootView;

	private void loadMoves() {
		// Same id rule as the other editors: -1 from arguments lacking the key, 0 from intent
		// extras lacking it.
		long id = 0;
		if (getArguments() != null) {
			id = getArguments().getLong("id", -1);
		} else if (getActivity().getIntent() != null) {
			id = getActivity().getIntent().getExtras().getLong("id");
		}
		PokemonStore store = null;
		Pokemon pk = null;
		try {
			store = new PokemonStore(getActivity());
			pk = store.findPokemon(id);
		} finally {
			if (store != null) {
				store.close();
			}
		}
		if (pk == null) {
			throw new IllegalArgumentException("no pk to edit");
		}
		List moves = new DataLoader(getActivity()).getAllMoves();
		// Slot i of the Pokemon's move array pairs with the field Move.viewIds[i]; an empty slot
		// leaves its field blank.
		for (int i = 0; i < Move.viewIds.length; i++) {
			AutoCompleteTextView moveField = (AutoCompleteTextView) this.rootView.findViewById(Move.viewIds[i]);
			moveField.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, moves));
			moveField.setValidator(new MovesNameValidator(this));
			if (pk.getMoves()[i] != null) {
				moveField.setText(pk.getMoves()[i].toString());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(false);
		this.rootView = inflater.inflate(R.layout.edit_pk_moves, container, false);
		loadMoves();
		return this.rootView;
	}

	/**
	 * Applies all values from the fragment to the corresponding Pokemon object.
	 *
	 * @param pk
	 *            the pokemon that will be updated.
	 */
	public void saveMoves(Pokemon pk, Context context) {
		// rootView is set only by onCreateView, so a fragment without a view changes nothing.
		if (rootView == null) {
			return;
		}
		DataLoader dataLoader = new DataLoader(context);
		for (int i = 0; i < Move.viewIds.length; i++) {
			AutoCompleteTextView moveField = (AutoCompleteTextView) this.rootView.findViewById(Move.viewIds[i]);
			// Every slot is overwritten with whatever findMoveByDescription returns for its text,
			// unlike species and nature in the general editor, which keep the old value when
			// nothing matches.
			pk.getMoves()[i] = dataLoader.findMoveByDescription(moveField.getText().toString());
		}
	}
}
