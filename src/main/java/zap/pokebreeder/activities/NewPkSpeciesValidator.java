/*
 * Checks typed text against nature descriptions, building a new DataLoader on each call. isValid
 * accepts text that findNatureByDescription resolves, and fixText swaps in a nature's label only
 * when searchNatures returns exactly one result.
 */
package zap.pokebreeder.activities;

import android.widget.AutoCompleteTextView;

import java.util.List;

import zap.pokebreeder.data.DataLoader;
import zap.pokebreeder.stats.Nature;

/**
 * Validator to check if a nature is valid.
 */
public class NewPkSpeciesValidator implements
   AutoCompleteTextView.Validator {

   /**
    * The new activity listened.
    */
   final NewPkActivity activity;

   /**
    * Constructor.
    * @param activity Activity listened
    */
   public NewPkSpeciesValidator(NewPkActivity activity) {
      this.activity = activity;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public CharSequence fixText(CharSequence text) {
      DataLoader loader = new DataLoader(activity);
      List<Nature> result = loader.searchNatures(text.toString());
      if (result.size() == 1) {
         return result.get(0).toString();
      }
      // No match or several matches return the text exactly as typed.
      return text;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isValid(CharSequence text) {
      DataLoader loader = new DataLoader(activity);
      return loader.findNatureByDescription(text.toString()) != null;
   }

}
