package zap.pokebreeder.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import zap.pokebreeder.R;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.data.PreferencesHelper;

/**
 * AsyncTask to create the database on the background.
 */
class SplashTask extends AsyncTask<String, Void, Integer> {

   /**
    * Activity to load.
    */
   final SplashActivity activity;

   /**
    * Constructor.
    * @param activity Activity to load.
    */
   SplashTask(SplashActivity activity) {
      this.activity = activity;
   }

   /**
    * Load data.
    * @param params Parameters of the async task
    * @return always 0
    */
   protected Integer loadData(String... params) {
      // Holds the splash for two seconds; an interruption is only logged and loading goes on.
      try {
         Thread.sleep(2000);
      } catch (InterruptedException e) {
         Log.e("pokebreeder", "Exception showing the splash", e);
      }
      PokemonStore store = null;
      // Opening the store creates the database, and it is closed at once. If the constructor
      // throws, store stays null and the exception leaves doInBackground.
      try {
         store = new PokemonStore(activity);
      } finally {
         if (store != null) {
            store.close();
         }
      }
      // The result carries no data; showStartScreen ignores it.
      return 0;
   }

   /**
    * Show the first activity after load data.
    * @param result Not used, just there to hold load data result.
    */
   protected void showStartScreen(Integer result) {
      // Runs on the UI thread after loading. Until the statistics question has been answered, the
      // dialog decides where to go; otherwise the list opens directly and the splash finishes.
      PreferencesHelper prefs = new PreferencesHelper(activity);
      if (!prefs.isStatisticsAsked()) {
         SplashDialogListener listener
               = new SplashDialogListener(this, prefs);
         new AlertDialog.Builder(activity)
                .setMessage(R.string.statistics_question)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
       } else {
          Intent main = new Intent(activity.getApplication(),
                  PkListActivity.class);
          activity.startActivity(main);
          activity.finish();
       }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected Integer doInBackground(String... params) {
      return loadData(params);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void onPostExecute(Integer result) {
      showStartScreen(result);
   }
}
