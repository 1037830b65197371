/*
 * Imports a JSON backup into the store on a background thread while a progress dialog shows, then
 * reports the outcome and reloads the list on success. clearExisting goes straight to importJson;
 * a result of 0 means success and -1 means some exception was thrown.
 */
package zap.pokebreeder.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import zap.pokebreeder.R;
import zap.pokebreeder.data.PokemonStore;

class LoadDatabaseTask extends AsyncTask {

	final PkListFragment fragment;
	private final File file;
	private final boolean clearExisting;
	private ProgressDialog progressDialog;
	
	LoadDatabaseTask(PkListFragment fragment, File file, boolean clearExisting) {
		this.fragment = fragment;
		this.file = file;
		this.clearExisting = clearExisting;
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setMessage(fragment.getString(R.string.loading));
		progressDialog.show();
	}
	
	protected Integer loadDatabase(String... arg0) {
    	
		int result;
		PokemonStore ps = null;
		
		// The store is closed in finally whether or not importJson throws, and any exception is
		// logged and turned into -1 instead of leaving the task.
		try { //Close the database at the end.
			ps = new PokemonStore(fragment.getActivity());
			ps.importJson(file, clearExisting);
			result = 0;
		} catch (Exception e) {
			result = -1;
			Log.e("PKB", "Exception loading the database from: "+file, e);
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
    	
    	return result;
    }
	
	@Override
	protected Object doInBackground(Object... arg0) {
		return loadDatabase((String[]) arg0); 
	}
	
	protected void showLoadResult(Integer result) {
		// Both branches dismiss the progress dialog, but only success reloads the fragment's list,
		// so a failed import leaves the shown list as it was.
		if (result == 0) {
			progressDialog.dismiss();
			Toast.makeText(fragment.getActivity(), fragment.getString(R.string.db_loaded, file.getAbsolutePath()) , Toast.LENGTH_LONG).show();
			fragment.reloadList();
		} else {
			progressDialog.dismiss();
			Toast.makeText(fragment.getActivity(), "error" , Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onPostExecute(Object result) {
		
		//Update UI, in main thread.
		showLoadResult((Integer) result);
    }
}
