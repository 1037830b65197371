package zap.pokebreeder.activities;

import android.view.View;

/**
 * What to do when the increment button is clicked.
 */
class IvCalcIncrementListener implements View.OnClickListener {
   
   /**
    * Activity listened.
    */
   final IvCalcActivity activity;

   /**
    * Constructor.
    * @param activity Activity listened
    */
   IvCalcIncrementListener(IvCalcActivity activity) {
      this.activity = activity;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onClick(View v) {
      // Each click raises the level by one, then redraws so the view shows the new level.
      activity.level++;
      activity.refreshView();
   }

}
