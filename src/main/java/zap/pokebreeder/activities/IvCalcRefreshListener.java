package zap.pokebreeder.activities;

import android.view.View;

/**
 * Click handler that only calls the activity's undo and keeps no state.
 */
class IvCalcRefreshListener implements View.OnClickListener {
   
   /**
    * Activity to listen.
    */
   final IvCalcActivity activity;

   /**
    * Constructor.
    * @param activity Activity to listen
    */
   IvCalcRefreshListener(IvCalcActivity activity) {
      this.activity = activity;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onClick(View v) {
      activity.undo();
   }

}
