/*
 * Lists backup files under external storage on a background thread while a progress dialog shows,
 * then offers them as a pick list whose choice goes to BackupChoiceListener. The dialog created in
 * onPreExecute is dismissed in onPostExecute once the list is ready.
 */
package zap.pokebreeder.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zap.pokebreeder.R;

class ListBackupsTask extends AsyncTask {

	final PkListFragment fragment;
	private ProgressDialog progressDialog;
	
	
	ListBackupsTask(PkListFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setMessage(fragment.getString(R.string.loading));
		progressDialog.show();
	}
    
    protected String[] listBackupFiles(String... arg0) {
    	
		List<File> listBackups = new ArrayList<File>();
		File f = Environment.getExternalStorageDirectory();
		
		// findBackupFiles fills listBackups in place, and the order it adds files is the order
		// shown in the dialog.
		fragment.findBackupFiles(f, listBackups);
		
		// Converted to absolute path strings because setItems takes text, and the later listeners
		// build File objects again from these strings.
		String backups[] = new String[listBackups.size()];
		
		for(int i=0; i<listBackups.size(); i++) {
			backups[i] = listBackups.get(i).getAbsolutePath();
		}
		
		return backups;
    }
	
	@Override
	protected Object doInBackground(Object... files) {
		return listBackupFiles((String[]) files); 
	}
	
	protected void showBackupList(String[] files) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());

		builder.setTitle(R.string.load_database).setItems(files, new BackupChoiceListener(this, files));

		builder.create().show();
	}
	
	@Override
	protected void onPostExecute(Object files) {
		
		//Update UI, in main thread.
		showBackupList((String[]) files);
    }

}
