package zap.pokebreeder.activities;

import android.view.View;

/**
 * Click handler that only forwards to the activity's applyEvTraining and keeps no state of its
 * own.
 */
class EvTrainingButtonListener implements View.OnClickListener {

   /**
    * Activity to listen.
    */
   final EvTrainingActivity activity;

   /**
    * Constructor.
    * @param activity Activity to listen.
    */
   EvTrainingButtonListener(EvTrainingActivity activity) {
      this.activity = activity;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onClick(View v) {
      activity.applyEvTraining();
   }

}
