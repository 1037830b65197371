/*
 * Lets the user edit a stored Pokemon through four fragments for general data, IVs, EVs and moves.
 * onCreate loads the Pokemon by the "id" extra. It then either creates the fragments for a
 * ViewPager or picks up the ones already placed in a two-pane layout, so in both cases the four
 * fields point at the fragments that savePokemon reads. Saving copies each fragment's input into
 * the same Pokemon object, checks it, writes it to PokemonStore and closes the screen.
 */
package zap.pokebreeder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import zap.pokebreeder.R;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.data.PreferencesHelper;
import zap.pokebreeder.data.base.BaseActivity;
import zap.pokebreeder.fragments.EditEVDataFragment;
import zap.pokebreeder.fragments.EditGeneralDataFragment;
import zap.pokebreeder.fragments.EditIVDataFragment;
import zap.pokebreeder.fragments.EditMovesDataFragment;
import zap.pokebreeder.stats.Pokemon;

/**
 * An Activity class that allows the user to edit a stored Pokemon.
 * 
 */
public class EditPkActivity extends BaseActivity {
	/**
	 * Set in onCreate by either layout path; savePokemon calls all four without a null check.
	 */
	EditGeneralDataFragment generalFragment;
	EditIVDataFragment ivFragment;
	EditEVDataFragment evFragment;
	EditMovesDataFragment movesFragment;
	private EditPkPagerAdapter pagerAdapter;
	private ViewPager pager;

	/**
	 * Loaded once in onCreate; the fragments write into this same instance on save, so a failed
	 * check still leaves their input on it in memory.
	 */
	private Pokemon pokemon;

	// Keeps track of whether statistics are enabled
	private boolean analyticsEnabled;

	/**
	 * Calls the loader methods to save all data that has been loaded from the
	 * Fragments sections. Pretty hard-coded but... it works.
	 */
	public void savePokemon() {
		// Every fragment writes into the Pokemon before any check, so the checks below see the
		// user's new values.
		generalFragment.savePokemon(pokemon, this);
		ivFragment.saveIvData(pokemon);
		evFragment.saveEvData(pokemon);
		movesFragment.saveMoves(pokemon, this);

		if (pokemon.getSpecies() == null) {
			Toast.makeText(this, getResources().getText(R.string.pks_unknown_msg), Toast.LENGTH_SHORT).show();
		} else if (pokemon.getNature() == null) {
			Toast.makeText(this, getResources().getText(R.string.nature_unknown_msg), Toast.LENGTH_SHORT).show();
		} else if (pokemon.getLevel() < 0 || pokemon.getLevel() > 100) {
			Toast.makeText(this, getResources().getText(R.string.wrong_level_msg), Toast.LENGTH_SHORT).show();
		} else {
			PokemonStore bd = null;
			try {
				// The store is opened for each save and closed in finally, even if update throws.
				bd = new PokemonStore(this);
				bd.update(pokemon);
			} finally {
				if (bd != null) {
					bd.close();
				}
			}
			// Reached only after a successful update; each failed check leaves the activity open
			// for correction.
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analyticsEnabled = new PreferencesHelper(this).isStatistics();

		setContentView(R.layout.edit_pk);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		PokemonStore store = new PokemonStore(this);

		pokemon = store.findPokemon(getIntent().getExtras().getLong("id"));
		store.close();

		/*
		 * Check whether this is a one pane or two pane layout and handle
		 * fragments manually if necessary
		 */
		pager = (ViewPager) findViewById(R.id.pager);
		// No pager view means the layout declares the four fragments itself, so they are looked up
		// by id instead of created.
		if (pager != null) {
			generalFragment = new EditGeneralDataFragment();
			ivFragment = new EditIVDataFragment();
			evFragment = new EditEVDataFragment();
			movesFragment = new EditMovesDataFragment();

			pagerAdapter = new EditPkPagerAdapter(this, getSupportFragmentManager());
			pager.setAdapter(pagerAdapter);
		} else {
			generalFragment = (EditGeneralDataFragment) getSupportFragmentManager().findFragmentById(R.id.general);
			ivFragment = (EditIVDataFragment) getSupportFragmentManager().findFragmentById(R.id.iv);
			evFragment = (EditEVDataFragment) getSupportFragmentManager().findFragmentById(R.id.ev);
			movesFragment = (EditMovesDataFragment) getSupportFragmentManager().findFragmentById(R.id.moves);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.editpk_options, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(this, PkListActivity.class);
			// CLEAR_TOP removes the activities above an existing list screen instead of stacking a
			// new one on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.save:
			savePokemon();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onStart() {
		super.onStart();
		// analyticsEnabled is read once in onCreate, so a preference change applies only from the
		// next creation.
		if (analyticsEnabled)
			EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (analyticsEnabled)
			EasyTracker.getInstance().activityStop(this);
	}

}
