/*
 * Lists every stored Pokemon, lets the user reorder entries through a long-press context menu, and
 * starts backup and restore tasks from the options menu. pokemonList is the list handed to
 * PkListAdapter in onCreateView. reloadList refills it from PokemonStore on each resume, and each
 * move command rearranges it, after which persistOrder writes the new indices as positions and the
 * adapter is notified. Taps and the view command pass the chosen Pokemon to the listener set
 * through setListener.
 */
package zap.pokebreeder.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import zap.pokebreeder.R;
import zap.pokebreeder.activities.NewPkActivity;
import zap.pokebreeder.activities.SettingsActivity;
import zap.pokebreeder.activities.SettingsActivityV4;
import zap.pokebreeder.activities.TutorialActivity;
import zap.pokebreeder.activities.adapters.PkListAdapter;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.stats.Pokemon;

/**
 * List of all Pokemon saved in the database, with options to reorder them and to back up or restore the database.
 */
public class PkListFragment extends ListFragment {

	private PkListAdapter adapter;

	/**
	 * Passed to the adapter at creation; reloadList and the move commands change this instance in
	 * place instead of assigning a new list.
	 */
	private LinkedList pokemonList = new LinkedList();
	private PkSelectionListener listener;

	private void backupDatabase() {
		// Backup, the restore listing and backup loading each run as a task given this fragment,
		// started with an empty argument array.
		new SaveDatabaseTask(this).execute(new String[0]);
	}

	private void restoreDatabase() {
		new ListBackupsTask(this).execute(new String[0]);
	}

	/**
	 * Persists the current order of the list to the database.
	 */
	private void persistOrder() {
		PokemonStore store = null;
		try {
			store = new PokemonStore(getActivity());
			// Only entries whose stored position differs from their index are written: moving
			// index 3 of five to the top rewrites indices 0 to 3 and leaves index 4 alone.
			for (int i = 0; i < pokemonList.size(); i++) {
				Pokemon pk = (Pokemon) pokemonList.get(i);
				if (pk.getPosition() != i) {
					pk.setPosition(i);
					store.update(pk);
				}
			}
		} finally {
			if (store != null) {
				store.close();
			}
		}
	}

	void findBackupFiles(File dir, List paths) {
		// listFiles returns null when dir is not a readable directory, which ends this branch of
		// the recursion.
		File[] list = dir.listFiles();
		if (list == null) {
			return;
		}
		for (File f : list) {
			if (f == null) {
				continue;
			}
			if (f.isDirectory()) {
				findBackupFiles(f, paths);
			} else {
				// The whole absolute path is lowercased with a fixed locale, so "PokeBreeder" in
				// any directory name also matches, and a file such as dir/PokeBreeder/save.BAK is
				// collected.
				String name = f.getAbsolutePath().toLowerCase(Locale.US);
				if (name.endsWith(".bak") && name.contains("pokebreeder")) {
					paths.add(f);
				}
			}
		}
	}

	void loadBackup(File backup, boolean clearExisting) {
		new LoadDatabaseTask(this, backup, clearExisting).execute(new String[0]);
	}

	public void reloadList() {
		LinkedList loadAll = null;
		PokemonStore store = null;
		try {
			store = new PokemonStore(getActivity());
			loadAll = store.loadAll();
		} finally {
			if (store != null) {
				store.close();
			}
		}
		// The store is closed before the list changes; a null result leaves the list empty.
		this.pokemonList.clear();
		if (loadAll != null) {
			this.pokemonList.addAll(loadAll);
		}
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View inflatedView = super.onCreateView(inflater, container, savedInstanceState);
		adapter = new PkListAdapter(getActivity(), pokemonList);
		setListAdapter(adapter);
		return inflatedView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.pklist_options, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onListItemClick(ListView listView, View v, int position, long id) {
		super.onListItemClick(listView, v, position, id);
		// Positions past the adapter's item count are ignored.
		if (position >= adapter.getCount()) {
			return;
		}
		Pokemon pokemon = (Pokemon) adapter.getItem(position);
		// The row is marked checked before the listener is told.
		getListView().setItemChecked(position, true);
		listener.onPokemonSelected(pokemon);
	}

	/**
	 * Sets the listener that is notified when a Pokemon of the list is selected.
	 *
	 * @param listener
	 *            the listener of this event.
	 */
	public void setListener(PkSelectionListener listener) {
		this.listener = listener;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res;
		switch (item.getItemId()) {
		case R.id.pokebreeder_new_pk:
			startActivity(new Intent(getActivity(), NewPkActivity.class));
			res = true;
			break;
		case R.id.settings:
			Intent intent = null;
			// Build.VERSION.SDK holds the API level as a string; levels 3 and 4 get
			// SettingsActivityV4. The current activity is finished after settings opens.
			if(Build.VERSION.SDK.equals("3") || Build.VERSION.SDK.equals("4")){
				intent = new Intent(getActivity(), SettingsActivityV4.class);
			} else {
				intent = new Intent(getActivity(), SettingsActivity.class);
			}

			startActivity(intent);
			getActivity().finish();
			res = true;
			break;
		case R.id.tutorial:
			startActivity(new Intent(getActivity(), TutorialActivity.class));
			res = true;
			break;
		case R.id.feature_request:
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO,
					Uri.fromParts("mailto", "feedback@mail.example", null));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[Pokebreeder] Feature request");

			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			try {
				startActivity(emailIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getActivity(), getResources().getString(R.string.no_mail_client), Toast.LENGTH_SHORT).show();
			}
			res = true;
			break;
		case R.id.db_save:
			backupDatabase();
			res = true;
			break;
		case R.id.db_load:
			restoreDatabase();
			res = true;
			break;
		default:
			res = super.onOptionsItemSelected(item);
			break;
		}
		return res;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		boolean res;
		switch (item.getItemId()) {
		case R.id.move_top:
			// Moving the first row up or to the top is a handled no-op; an out-of-range position
			// reports the item as not handled.
			if (info.position == 0) {
				res = true;
				break;
			}
			if ((info.position < 0) || (info.position >= pokemonList.size())) {
				res = false;
				break;
			}
			Pokemon targetTop = (Pokemon) pokemonList.get(info.position);
			// The row is removed by object and reinserted; positions are persisted before the
			// adapter redraws.
			pokemonList.remove(targetTop);
			pokemonList.add(0, targetTop);
			persistOrder();
			adapter.notifyDataSetChanged();
			res = true;
			break;
		case R.id.move_up:
			if (info.position == 0) {
				res = true;
				break;
			}
			if ((info.position < 0) || (info.position >= pokemonList.size())) {
				res = false;
				break;
			}
			Pokemon targetUp = (Pokemon) pokemonList.get(info.position);
			pokemonList.remove(targetUp);
			// After the removal the later rows shift, so index position - 1 places the row just
			// above its former neighbour: moving row 2 up puts it at 1.
			pokemonList.add(info.position - 1, targetUp);
			persistOrder();
			adapter.notifyDataSetChanged();
			res = true;
			break;
		case R.id.view:
			if (listener != null) {
				// Unlike onListItemClick, this path checks for a missing listener.
				getListView().setItemChecked(info.position, true);
				listener.onPokemonSelected((Pokemon) adapter.getItem(info.position));
			}
			res = true;
			break;
		case R.id.move_down:
			// The last row needs no move down, and neither does any row of an empty list, where
			// size - 1 is -1.
			if (info.position >= (pokemonList.size() - 1)) {
				res = true;
				break;
			}
			if ((info.position < 0) || (info.position >= pokemonList.size())) {
				res = false;
				break;
			}
			Pokemon targetDown = (Pokemon) pokemonList.get(info.position);
			pokemonList.remove(targetDown);
			// Inserting at position + 1 after the removal places the row below the one that
			// followed it: row 1 of four goes to 2.
			pokemonList.add(info.position + 1, targetDown);
			persistOrder();
			adapter.notifyDataSetChanged();
			res = true;
			break;
		case R.id.move_bottom:
			if (info.position >= (pokemonList.size() - 1)) {
				res = true;
				break;
			}
			if ((info.position < 0) || (info.position >= pokemonList.size())) {
				res = false;
				break;
			}
			Pokemon targetBot = (Pokemon) pokemonList.get(info.position);
			pokemonList.remove(targetBot);
			// add without an index appends, making it the last row.
			pokemonList.add(targetBot);
			persistOrder();
			adapter.notifyDataSetChanged();
			res = true;
			break;
		default:
			res = super.onContextItemSelected(item);
			break;
		}
		return res;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setEmptyText(getString(R.string.no_pks));
		// Enables onCreateOptionsMenu, and registering the list enables the context menu on long
		// press.
		setHasOptionsMenu(true);
		registerForContextMenu(getListView());
	}

	@Override
	public void onResume() {
		super.onResume();
		this.adapter.notifyDataSetChanged();
		reloadList();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Only the list view gets this menu.
		if (v != getListView()) {
			return;
		}
		getActivity().getMenuInflater().inflate(R.menu.pklist_item_options, menu);
		AdapterView.AdapterContextMenuInfo cmi = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// Items that would not move the row, or would duplicate another item, are hidden: in a
		// list of five, row 0 hides up and top, row 1 hides top because up does the same, row 3
		// hides bottom because down does the same, and row 4 hides down and bottom.
		if (cmi.position == 0) {
			menu.findItem(R.id.move_up).setVisible(false);
		}
		if (cmi.position <= 1) {
			menu.findItem(R.id.move_top).setVisible(false);
		}
		if (cmi.position >= getListView().getCount() - 2) {
			menu.findItem(R.id.move_bottom).setVisible(false);
		}
		if (cmi.position == getListView().getCount() - 1) {
			menu.findItem(R.id.move_down).setVisible(false);
		}
	}
}
