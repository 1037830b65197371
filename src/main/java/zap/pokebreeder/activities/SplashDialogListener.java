/*
 * Handles the answer to the splash statistics question. OK stores statistics as on and Cancel as
 * off; both mark the question as asked, so SplashTask skips the dialog once that is saved. Each
 * then saves, starts PkListActivity and finishes the splash activity.
 */
package zap.pokebreeder.activities;

import android.content.DialogInterface;
import android.content.Intent;

import zap.pokebreeder.data.PreferencesHelper;

class SplashDialogListener implements DialogInterface.OnClickListener {

   /**
    * Settings.
    */
   private final PreferencesHelper prefs;
   
   /**
    * Splash task.
    */
   final SplashTask task;

   /**
    * Constructor.
    * @param task Splash task.
    * @param prefs Settings to mark the app initialized.
    */
   SplashDialogListener(SplashTask task,
                          PreferencesHelper prefs) {
      this.task = task;
      this.prefs = prefs;
   }

   /**
    * Option selected.
    * @param dialog Dialog shown
    * @param which Option selected
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
      Intent main = null;
      // SplashTask registers this listener for both of its buttons, so which tells OK (positive)
      // from Cancel (negative).
      switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
         prefs.setStatistics(true);
         prefs.setStatisticsAsked(true);
         prefs.save();
         main = new Intent(task.activity.getApplication(),
                 PkListActivity.class);
         task.activity.startActivity(main);
         task.activity.finish();
         break;
         
      case DialogInterface.BUTTON_NEGATIVE:
         prefs.setStatistics(false);
         prefs.setStatisticsAsked(true);
         prefs.save();
         main = new Intent(task.activity.getApplication(),
                 PkListActivity.class);
         task.activity.startActivity(main);
         task.activity.finish();
         break;

      // Any other button value changes no setting and leaves the splash screen open.
      default:
         // Do nothing.
         break;
      }
   }   
   
}
