/*
 * Dialog button handler that records the welcome message as shown, saves the settings, then opens
 * NewPkActivity. It does this for any button, since which is never read.
 */
package zap.pokebreeder.activities;

import android.content.DialogInterface;
import android.content.Intent;

import zap.pokebreeder.data.PreferencesHelper;

class PkListNewDialogListener implements DialogInterface.OnClickListener {

   /**
    * Settings.
    */
   private final PreferencesHelper prefs;
   
   /**
    * Activity listened.
    */
   final PkListActivity activity;

   /**
    * Constructor.
    * @param activity Activity listened;
    * @param prefs Settings to mark the app initialized.
    */
   PkListNewDialogListener(PkListActivity activity,
                          PreferencesHelper prefs) {
      this.activity = activity;
      this.prefs = prefs;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The flag is set and saved before the new screen starts, so the saved settings already hold
      // it when NewPkActivity opens.
      prefs.setWelcomeMessage(true);
      prefs.save();
      Intent intent = new Intent(activity.getApplication(),
              NewPkActivity.class);
      activity.startActivity(intent);
   }

}
