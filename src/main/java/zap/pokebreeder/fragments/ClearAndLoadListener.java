package zap.pokebreeder.fragments;

import android.content.DialogInterface;

import java.io.File;

/**
 * Handles the positive answer. It loads the chosen file with loadBackup and true.
 */
class ClearAndLoadListener implements DialogInterface.OnClickListener {


	final BackupChoiceListener listener;
	private final String[] files;
	private final int index;
	
	ClearAndLoadListener(BackupChoiceListener listener, String[] files, int index) {
		this.listener = listener;
		this.files = files;
		this.index = index;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// index is the position picked from the backup list, into this same files array.
		File f = new File(files[index]);
		listener.task.fragment.loadBackup(f, true);
	}

}
