/*
 * Narrows a Pokemon's IV ranges by asking, level by level, which value each still-uncertain stat
 * shows. refreshView looks for the lowest level, starting from the current one, at which some stat
 * can still take several values, and fills a spinner with those values. submit snapshots the IVs
 * and the level onto two stacks, shrinks each IV range until its stat matches the chosen value,
 * saves, and moves up a level. undo pops both stacks to go back one step, and the screen closes
 * once every IV is fixed.
 */
package zap.pokebreeder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Stack;

import zap.pokebreeder.R;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.data.PreferencesHelper;
import zap.pokebreeder.data.base.BaseActivity;
import zap.pokebreeder.stats.Pokemon;
import zap.pokebreeder.stats.Stat;
import zap.pokebreeder.stats.StatRange;

/**
 * An Activity class that narrows down the IV ranges of a Pokemon from its
 * stats at successive levels.
 * 
 */
public class IvCalcActivity extends BaseActivity {
	private boolean analyticsEnabled;
	/**
	 * Level whose stat ranges are shown; it only rises, except when undo restores a saved one.
	 */
	int level;
	private Button skipButton;
	private Button undoButton;
	private Pokemon pokemon;

	/**
	 * Holds StatRange[] copies pushed by submit; levelHistory gets one Integer per push, so both
	 * stacks keep the same size.
	 */
	private Stack ivHistory = new Stack();
	private Stack levelHistory = new Stack();

	/**
	 * Shows the stats that are still undetermined, raising the level until
	 * at least one of them can be told apart.
	 */
	@SuppressWarnings("deprecation")
	final void refreshView() {
		boolean complete;
		boolean stable;

		complete = true;
		for (Stat stat : Stat.values()) {
			// complete stays true only if all IV ranges hold a single value.
			complete &= pokemon.getIv(stat).isFixed();
		}

		if (!complete) {
			// Stays true while every stat range is fixed at the current level
			stable = true;
			// Example: if at level 30 every stat range is a single value, there is nothing to
			// choose, so the level goes to 31 and the rows are rebuilt; the loop stops at the
			// first level where some row is shown.
			while (stable) {
				((TextView) findViewById(R.id.level_field)).setText(level + "");

				for (Stat stat : Stat.values()) {
					TableRow row = (TableRow) findViewById(stat.getRowRes());

					StatRange range = pokemon.getStatRange(stat, level);
					if (range.isFixed()) {
						row.setVisibility(View.GONE);
					} else {
						row.setVisibility(View.VISIBLE);
						((TextView) findViewById(stat.getIvRes())).setText(pokemon.getIv(stat).toString());
						((Spinner) findViewById(stat.getFieldRes())).setAdapter(new ArrayAdapter(this, R.layout.spinner_item, range.valuesBetween()));
						stable = false;
					}
				}

				if (stable) {
					level++;
				}
			}
			Toast.makeText(this, String.format(getResources().getString(R.string.level_up_to), level), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, getResources().getText(R.string.iv_finished_msg), Toast.LENGTH_LONG).show();
			finish();
		}
	}

	/**
	 * Restores the IV ranges and the level saved before the last submission.
	 */
	protected void undo() {
		StatRange[] ivs;

		ivs = (StatRange[]) ivHistory.pop();

		// Restores by index, in the order submit copied them, writing onto the Pokemon's existing
		// range objects.
		for (int i = ivs.length - 1; i >= 0; i--) {
			pokemon.getIvs()[i].setMax(ivs[i].getMax());
			pokemon.getIvs()[i].setMin(ivs[i].getMin());
		}
		// submit pushes one entry onto each stack, so a single pop from each keeps them aligned.
		level = (Integer) levelHistory.pop();

		// Hidden once the stack is empty, so undo is only reachable while there is something to
		// pop.
		if (ivHistory.empty()) {
			undoButton.setVisibility(View.GONE);
		}
		refreshView();
	}

	/**
	 * Narrows down the IV ranges from the selected stat values, saves the
	 * Pokemon and moves on to the next level.
	 */
	protected void submit() {
		StatRange[] ivs;

		ivs = new StatRange[Stat.values().length];

		for (int i = ivs.length - 1; i >= 0; i--) {
			// Copies are needed because the loops below change the Pokemon's ranges in place
			// through setMin and setMax.
			ivs[i] = new StatRange(pokemon.getIvs()[i].getMin(), pokemon.getIvs()[i].getMax());
		}

		ivHistory.push(ivs);
		levelHistory.add(level);

		undoButton.setVisibility(View.VISIBLE);

		for (Stat stat : Stat.values()) {
			StatRange ivRange = pokemon.getIv(stat);
			if (!ivRange.isFixed()) {
				StatRange curStat = pokemon.getStatRange(stat, level);
				if (!curStat.isFixed()) {
					// The spinner holds the Integer values from valuesBetween.
					int selected = (Integer) ((Spinner) findViewById(stat.getFieldRes())).getSelectedItem();

					// curStat is recomputed after each one-point change. Example: with a stat
					// range of 100..104 and 102 selected, the IV minimum rises until the minimum
					// stat reaches 102, then the IV maximum drops until the maximum stat is 102.
					while (curStat.getMin() < selected) {
						ivRange.setMin(ivRange.getMin() + 1);
						curStat = pokemon.getStatRange(stat, level);
					}
					while (curStat.getMax() > selected) {
						ivRange.setMax(ivRange.getMax() - 1);
						curStat = pokemon.getStatRange(stat, level);
					}
				}
			}
		}
		PokemonStore bd = null;
		try {
			bd = new PokemonStore(this);
			bd.update(pokemon);
		} finally {
			if (bd != null) {
				bd.close();
			}
		}
		// The next round looks at the next level, since this one has been used.
		level++;

		refreshView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analyticsEnabled = new PreferencesHelper(this).isStatistics();

		setContentView(R.layout.ivcalc);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		PokemonStore bd = null;

		try {
			bd = new PokemonStore(this);
			pokemon = bd.findPokemon(getIntent().getExtras().getLong("id"));
		} finally {
			if (bd != null) {
				bd.close();
			}
		}
		if (pokemon == null) {
			finish();
			return;
		}

		// Starts at the stored level; refreshView may raise it before anything is shown.
		level = pokemon.getLevel();

		((Button) findViewById(R.id.submit_button)).setOnClickListener(new IvCalcCalculateListener(this));
		skipButton = (Button) findViewById(R.id.skip);
		skipButton.setOnClickListener(new IvCalcIncrementListener(this));
		undoButton = (Button) findViewById(R.id.undo);
		undoButton.setOnClickListener(new IvCalcRefreshListener(this));
		// There is nothing to undo until the first submit.
		undoButton.setVisibility(View.GONE);
		refreshView();
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ivcalc_options, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(this, PkListActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		// Each reset widens one IV to the full 0..31 range. It is neither saved nor pushed onto
		// the history, so a later undo overwrites it with the last snapshot.
		case R.id.reset_hp:
			pokemon.getIv(Stat.HP).setMin(0);
			pokemon.getIv(Stat.HP).setMax(31);
			refreshView();
			break;
		case R.id.reset_atq:
			pokemon.getIv(Stat.ATQ).setMin(0);
			pokemon.getIv(Stat.ATQ).setMax(31);
			refreshView();
			break;
		case R.id.reset_def:
			pokemon.getIv(Stat.DEF).setMin(0);
			pokemon.getIv(Stat.DEF).setMax(31);
			refreshView();
			break;
		case R.id.reset_spatq:
			pokemon.getIv(Stat.SPATQ).setMin(0);
			pokemon.getIv(Stat.SPATQ).setMax(31);
			refreshView();
			break;
		case R.id.reset_spdef:
			pokemon.getIv(Stat.SPDEF).setMin(0);
			pokemon.getIv(Stat.SPDEF).setMax(31);
			refreshView();
			break;
		case R.id.reset_spd:
			pokemon.getIv(Stat.SPD).setMin(0);
			pokemon.getIv(Stat.SPD).setMax(31);
			refreshView();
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
