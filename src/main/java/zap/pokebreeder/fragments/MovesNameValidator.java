/*
 * Validates move text in an autocomplete field: the text is valid only when findMoveByDescription
 * finds a move for it.
 */
package zap.pokebreeder.fragments;

import android.widget.AutoCompleteTextView;

import java.util.List;

import zap.pokebreeder.data.DataLoader;
import zap.pokebreeder.stats.Move;

class MovesNameValidator implements AutoCompleteTextView.Validator {
	
	final EditMovesDataFragment fragment;
	
	MovesNameValidator(EditMovesDataFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public CharSequence fixText(CharSequence invalidText) {
		DataLoader dl = new DataLoader(fragment.getActivity());
		List<Move> moves = dl.searchMoves(invalidText.toString());
		// Replaces the text only when the search is unambiguous: one match gives that move's text,
		// while zero or several matches keep the input unchanged.
		if (moves.size() ==1 ) {
			return moves.get(0).toString();
		} else {
			return invalidText;
		}
		
	}
	
	@Override
	public boolean isValid(CharSequence text) {
		DataLoader dl = new DataLoader(fragment.getActivity());
		return dl.findMoveByDescription(text.toString()) != null;
	}
}
