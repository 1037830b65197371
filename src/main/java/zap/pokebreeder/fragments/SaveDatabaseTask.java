/*
 * Exports the store as JSON to a file named with a timestamp at the root of external storage, on a
 * background thread. A progress dialog shows from onPreExecute until onPostExecute reports the
 * file path or an error.
 */
package zap.pokebreeder.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import zap.pokebreeder.R;
import zap.pokebreeder.data.PokemonStore;

/**
 * Simple async task, to save the database without locking up the UI.
 *
 */
class SaveDatabaseTask extends AsyncTask {

	final PkListFragment fragment;
	private ProgressDialog progressDialog;
	
	SaveDatabaseTask(PkListFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setMessage(fragment.getString(R.string.saving));
		progressDialog.show();
	}
    
    protected File backupDatabase(String... arg0) {
    	
    	try {
    		
			// The name holds the local date and time to the minute, for example
			// pokebreeder_<yyyyMMdd>_1405.bak for a save at 14:05, so two saves in the same minute
			// get the same name.
			String backupName = "pokebreeder_"+new SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault()).format(new Date())+".bak";
			File f = new File(Environment.getExternalStorageDirectory(), backupName);
			
			PokemonStore ps = null;
			
			try { //Close the database at the end.
				ps = new PokemonStore(fragment.getActivity());
				ps.exportJson(f);
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
			
			// Any exception, whether from building the file or from the export, is logged and
			// gives null, which showBackupResult treats as failure.
			return f;
			
		} catch (Exception e) {
			Log.e("PB", "Exception saving the database", e);
		}
    	
    	return null;
    }
	
	@Override
	protected Object doInBackground(Object... arg0) {
		return backupDatabase((String[]) arg0); 
	}
	
	protected void showBackupResult(File f) {
		// Both branches dismiss the dialog; success also shows the full path of the written file.
		if (f != null) {
			progressDialog.dismiss();
			Toast.makeText(fragment.getActivity(), fragment.getString(R.string.db_saved, f.getAbsolutePath()) , Toast.LENGTH_LONG).show();			
		} else {
			progressDialog.dismiss();
			Toast.makeText(fragment.getActivity(), "error" , Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		//Update UI, in main thread.
		showBackupResult((File) result);
    }

}
