package zap.pokebreeder.activities;

import android.widget.AutoCompleteTextView;

import java.util.List;

import zap.pokebreeder.data.DataLoader;
import zap.pokebreeder.stats.Gender;
import zap.pokebreeder.stats.Species;

/**
 * Validator to check if a species is valid.
 */
public class NewPkGenderValidator implements AutoCompleteTextView.Validator {

   /**
    * The new activity listened.
    */
   final NewPkActivity activity;

   /**
    * Constructor.
    * @param activity Activity listened
    */
   public NewPkGenderValidator(NewPkActivity activity) {
      this.activity = activity;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public CharSequence fixText(CharSequence text) {
      // The text is replaced only when exactly one form matches; otherwise it stays as typed.
      DataLoader loader = new DataLoader(activity);
      List<Species> result = loader.searchForms(text.toString());
      if (result.size() == 1) {
         return result.get(0).toString();
      }
      return text;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isValid(CharSequence text) {
      // Besides validating the key, a found form presets the gender spinner as a side effect.
      DataLoader loader = new DataLoader(activity);
      Species form = loader.findFormByKey(text.toString());
      boolean valid = form != null;
      if (valid) {
         // Both zero selects genderless, a female ratio of zero alone male, a male ratio of zero
         // alone female; neither zero leaves the spinner unchanged. Relies on spinner positions
         // following Gender ordinals.
         if (form.getFemaleRatio() == 0 && form.getMaleRatio() == 0) {
            // Genderless
            activity.genderSpinner.setSelection(Gender.GENDERLESS.ordinal());
         } else if (form.getFemaleRatio() == 0) {
            // Male
            activity.genderSpinner.setSelection(Gender.MALE.ordinal());
         } else if (form.getMaleRatio() == 0) {
            // Female
            activity.genderSpinner.setSelection(Gender.FEMALE.ordinal());
         }
      }
      return valid;
   }

}
