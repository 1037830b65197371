/*
 * Checks the species form typed in the general edit screen with findFormByKey. On a match, it
 * preselects the gender spinner when the form allows only one gender.
 */
package zap.pokebreeder.fragments;

import android.widget.AutoCompleteTextView;

import java.util.List;

import zap.pokebreeder.data.DataLoader;
import zap.pokebreeder.stats.Gender;
import zap.pokebreeder.stats.Species;

public class PokemonNameValidator implements AutoCompleteTextView.Validator {

	final EditGeneralDataFragment fragment;
	
	public PokemonNameValidator(EditGeneralDataFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public CharSequence fixText(CharSequence invalidText) {
		DataLoader dl = new DataLoader(fragment.getActivity());
		List<Species> forms = dl.searchForms(invalidText.toString());
		// Corrects the text only for a single search match; zero or several matches return the
		// text unchanged.
		if (forms.size() ==1) {
			return forms.get(0).toString();
		} else {
			return invalidText;
		}
	}

	@Override
	public boolean isValid(CharSequence text) {
		DataLoader dl = new DataLoader(fragment.getActivity());
		Species form = dl.findFormByKey(text.toString());
		boolean isValid = form != null;
		// Preselect the gender when the species allows only one.
		if (isValid && form != null) {
			// Both ratios at zero means genderless, and one zero ratio means only the other
			// gender; mixed ratios leave the user's choice alone. The spinner positions must
			// follow the Gender ordinals.
			if (form.getFemaleRatio() == 0 && form.getMaleRatio() == 0) {
				fragment.genderSpinner.setSelection(Gender.GENDERLESS.ordinal());
			} else if (form.getFemaleRatio() == 0) {
				//Male only.
				fragment.genderSpinner.setSelection(Gender.MALE.ordinal());
			} else if (form.getMaleRatio() == 0) {
				//Female only.
				fragment.genderSpinner.setSelection(Gender.FEMALE.ordinal());
			}
		}
		return isValid;
	}

}
