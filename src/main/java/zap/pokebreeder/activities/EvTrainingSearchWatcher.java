package zap.pokebreeder.activities;

import android.text.Editable;
import android.text.TextWatcher;

import zap.pokebreeder.stats.Item;

/**
 * Keeps activity.item in step with the typed text, matching an item only by its exact toString.
 */
class EvTrainingSearchWatcher implements TextWatcher {

   /**
    * Activity to listen.
    */
   final EvTrainingActivity activity;

   /**
    * Constructor.
    * @param activity Activity to listen.
    */
   EvTrainingSearchWatcher(EvTrainingActivity activity) {
      this.activity = activity;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void afterTextChanged(Editable s) {
      // Text that matches no item, empty text included, sets the selection to null.
      Item selected = null;
      for (Item i : activity.itemList) {
         if (i.toString().equals(s.toString())) {
            selected = i;
            break;
         }
      }
      // Reference comparison, so the table is redrawn only when the selected object changes, not
      // on every keystroke.
      if (selected != activity.item) {
         activity.item = selected;
         activity.refreshTable();
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count,
         int after) {
      // Nothing to do
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Nothing to do
   }

}
