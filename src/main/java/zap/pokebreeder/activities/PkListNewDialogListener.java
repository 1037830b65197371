package zap.pokebreeder.activities;

import android.content.DialogInterface;
import android.content.Intent;

import zap.pokebreeder.data.PreferencesHelper;

class PkListNewDialogListener implements DialogInterface.OnClickListener {

   /**
    * Settings.
    */
   private final PreferencesHelper db;
   
   /**
    * Activity listened.
    */
   final PkListActivity activity;

   /**
    * Constructor.
    * @param activity Activity listened;
    * @param db Db to mark the app initialized.
    */
   PkListNewDialogListener(PkListActivity activity,
                          PreferencesHelper db) {
      this.activity = activity;
      this.db = db;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The welcome flag is saved before leaving, whichever button was pressed; which is never
      // read.
      db.setWelcomeMessage(true);
      db.save();
      // This activity is not finished, so going back returns to the list.
      Intent settings = new Intent(activity.getApplication(),
              NewPkActivity.class);
      activity.startActivity(settings);
   }

}
