package zap.pokebreeder.activities;

import android.widget.AutoCompleteTextView;

import java.util.List;

import zap.pokebreeder.data.DataLoader;
import zap.pokebreeder.stats.Species;

public class EvTrainingSpeciesValidator implements
  AutoCompleteTextView.Validator {

   /**
    * Activity to listen.
    */
   final EvTrainingActivity activity;

   /**
    * Constructor.
    * @param activity Activity to listen.
    */
   public EvTrainingSpeciesValidator(EvTrainingActivity activity) {
      this.activity = activity;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public CharSequence fixText(CharSequence text) {
      // The text is completed only when the search finds exactly one form; that form also becomes
      // the enemy and the table is redrawn.
      DataLoader loader = new DataLoader(activity);
      List<Species> speciesList = loader.searchForms(text.toString());
      if (speciesList.size() == 1) {
         activity.enemy = speciesList.get(0);
         activity.refreshTable();
         return activity.enemy.toString();
      }
      // Zero or several matches leave the text as typed and the enemy unchanged.
      return text;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isValid(CharSequence text) {
      // Valid only when the text matches a form's label; Android calls fixText when this returns
      // false.
      DataLoader loader = new DataLoader(activity);
      return loader.findFormByKey(text.toString()) != null;
   }

}
