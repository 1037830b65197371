package zap.pokebreeder.fragments;

import android.content.DialogInterface;

import java.io.File;

/**
 * Handles the negative answer. It still loads the chosen file, but passes false to loadBackup.
 */
class LoadWithoutClearListener implements DialogInterface.OnClickListener {

	final BackupChoiceListener listener;
	private final String[] files;
	private final int index;
	
	LoadWithoutClearListener(BackupChoiceListener listener, String[] files, int index) {
		this.listener = listener;
		this.files = files;
		this.index = index;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// index points into the same array that filled the backup list.
		File f = new File(files[index]);
		listener.task.fragment.loadBackup(f, false);
	}

}
