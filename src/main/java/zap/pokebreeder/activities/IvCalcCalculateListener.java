package zap.pokebreeder.activities;

import android.view.View;

/**
 * Click handler that only calls the activity's submit and keeps no state.
 */
class IvCalcCalculateListener implements View.OnClickListener {
   
   /**
    * Activity listened.
    */
   final IvCalcActivity activity;

   /**
    * Constructor.
    * @param activity Activity listened
    */
   IvCalcCalculateListener(IvCalcActivity activity) {
      this.activity = activity;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onClick(View v) {
      activity.submit();
   }

}
