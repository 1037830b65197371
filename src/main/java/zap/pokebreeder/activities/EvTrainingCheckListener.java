/*
 * Redraws the EV training table through refreshTable whenever a checkbox it is attached to
 * changes, whichever box it is and whatever its new state.
 */
package zap.pokebreeder.activities;

import android.widget.CompoundButton;

class EvTrainingCheckListener implements
      CompoundButton.OnCheckedChangeListener {

   /**
    * Activity to listen.
    */
   final EvTrainingActivity activity;

   /**
    * Constructor.
    * @param activity Activity to listen
    */
   EvTrainingCheckListener(EvTrainingActivity activity) {
      this.activity = activity;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      activity.refreshTable();
   }

}
