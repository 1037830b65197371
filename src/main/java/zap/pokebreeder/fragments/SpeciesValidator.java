/*
 * Validates nature text in an autocomplete field of the general edit screen: the text is valid
 * only when findNatureByDescription finds a nature.
 */
package zap.pokebreeder.fragments;

import android.widget.AutoCompleteTextView;

import java.util.List;

import zap.pokebreeder.data.DataLoader;
import zap.pokebreeder.stats.Nature;

public class SpeciesValidator implements AutoCompleteTextView.Validator {

	final EditGeneralDataFragment fragment;
	
	public SpeciesValidator(EditGeneralDataFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public CharSequence fixText(CharSequence invalidText) {
		DataLoader dl = new DataLoader(fragment.getActivity());
		List<Nature> natures = dl.searchNatures(invalidText.toString());
		// Only a single search result replaces the input; zero or several matches keep the text as
		// typed.
		if (natures.size() ==1 ) {
			return natures.get(0).toString();
		} else {
			return invalidText;
		}
	}

	@Override
	public boolean isValid(CharSequence text) {
		DataLoader dl = new DataLoader(fragment.getActivity());
		return dl.findNatureByDescription(text.toString()) != null;
	}

}
