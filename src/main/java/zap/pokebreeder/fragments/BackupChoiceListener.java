package zap.pokebreeder.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;

import zap.pokebreeder.R;

/**
 * After a file is picked, asks whether to clear current data. Yes and no both load the same index,
 * passing true or false respectively to loadBackup.
 */
class BackupChoiceListener implements DialogInterface.OnClickListener {

	final ListBackupsTask task;
	private final String[] files;
	
	BackupChoiceListener(ListBackupsTask task, String[] files) {
		this.task = task;
		this.files = files;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(task.fragment.getActivity());
    	builder.setMessage(R.string.clear_current_info)
    	       .setPositiveButton(android.R.string.yes, new ClearAndLoadListener(this, files, which))
    	       .setNegativeButton(android.R.string.no, new LoadWithoutClearListener(this, files, which));
    	builder.create().show();
		
	}
}
