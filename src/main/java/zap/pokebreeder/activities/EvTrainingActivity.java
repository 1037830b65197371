package zap.pokebreeder.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;

import zap.pokebreeder.R;
import zap.pokebreeder.data.DataLoader;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.data.PreferencesHelper;
import zap.pokebreeder.data.base.BaseActivity;
import zap.pokebreeder.stats.Item;
import zap.pokebreeder.stats.ItemCategory;
import zap.pokebreeder.stats.Pokemon;
import zap.pokebreeder.stats.Species;
import zap.pokebreeder.stats.Stat;

/**
 * An Activity class that allows the user to calculate the EVs gained by
 * defeating a given species a number of times.
 * 
 */
public class EvTrainingActivity extends BaseActivity {

	// Keeps track of whether statistics are enabled
	private boolean analyticsEnabled;
	private Pokemon pokemon;
	private TextView totalRemainingField;
	private CheckBox pokerusCheckBox;
	List<Species> enemyList;
	List<Item> itemList;
	EditText victoriesField;
	Item item;
	Species enemy;
	private AutoCompleteTextView itemField;
	private Button submitButton;

	/**
	 * These four lists run in parallel and are indexed by Stat ordinal. A stat with a zero yield
	 * gets a null slot instead of views.
	 */
	private ArrayList headerViews = new ArrayList();
	private ArrayList enemyViews = new ArrayList();
	private ArrayList currentEvViews = new ArrayList();
	private ArrayList currentStatViews = new ArrayList();

	/**
	 * Wipes and recreates the view table according to the currently cached
	 * Species EV yield calculations.
	 */
	@SuppressWarnings("deprecation")
	final void refreshTable() {
		int colIdx = 0;
		TableLayout table = (TableLayout) findViewById(R.id.ev_table);
		TableRow headerRow = (TableRow) findViewById(R.id.ev_header_row);
		TableRow enemyRow = (TableRow) findViewById(R.id.enemy_ev_row);
		TableRow evRow = (TableRow) findViewById(R.id.current_ev_row);
		TableRow statRow = (TableRow) findViewById(R.id.current_stat_row);
		TextView tmp;

		// Empties all the views
		for (Object view : headerViews)
			headerRow.removeView((View) view);
		for (Object view : enemyViews)
			enemyRow.removeView((View) view);
		for (Object view : currentEvViews)
			evRow.removeView((View) view);
		for (Object view : currentStatViews)
			statRow.removeView((View) view);
		headerViews.clear();
		enemyViews.clear();
		currentEvViews.clear();
		currentStatViews.clear();

		if (enemy != null) {
			boolean usePokerus = pokerusCheckBox.isChecked();

			for (Stat stat : Stat.values()) {
				int evValue = enemy.getEvYield(stat);

				// The matching item bonus is added before the zero check. A stat that yields
				// nothing can therefore still get a column when the item adds to it.
				if (stat.equals(Stat.HP) && hasHpBonus())
					evValue += 4;

				if (stat.equals(Stat.ATQ) && hasAtqBonus())
					evValue += 4;

				if (stat.equals(Stat.DEF) && hasDefBonus())
					evValue += 4;

				if (stat.equals(Stat.SPATQ) && hasSpAtqBonus())
					evValue += 4;

				if (stat.equals(Stat.SPDEF) && hasSpDefBonus())
					evValue += 4;

				if (stat.equals(Stat.SPD) && hasSpdBonus())
					evValue += 4;

				// The null slots keep list index equal to Stat ordinal, which distributeEvs and
				// applyEvTraining rely on.
				if (evValue == 0) {
					headerViews.add(null);
					enemyViews.add(null);
					currentEvViews.add(null);
					currentStatViews.add(null);
				} else {
					// The doubling is applied after the bonus. For example, a yield of 2 plus a
					// bonus of 4 with the box checked shows (2+4)*2 = 12.
					if (usePokerus)
						evValue *= 2;

					if (hasDoubleItem())
						evValue *= 2;

					// Creates a new field and adds it to the table row
					tmp = new TextView(this);
					tmp.setText(stat.getNameRes());
					headerViews.add(tmp);
					headerRow.addView(tmp);
					tmp = new TextView(this);
					tmp.setText("" + evValue);
					enemyViews.add(tmp);
					enemyRow.addView(tmp);
					tmp = new TextView(this);
					currentEvViews.add(tmp);
					evRow.addView(tmp);
					tmp = new TextView(this);
					currentStatViews.add(tmp);
					statRow.addView(tmp);
					// Allows it to stretch to fill the row
					table.setColumnStretchable(colIdx, true);
					colIdx++;
				}
			}
			// And finally recalculate current values
			distributeEvs();
		} else {
			resetRemaining();
		}
	}

	/**
	 * Simulates the victories one at a time and fills the table with the resulting EVs and stat
	 * ranges. It expects refreshTable to have filled the view lists and the enemy to be set. The
	 * EVs already stored (getMax) count toward both the 510 total and the 255 per-stat limit.
	 */
	final void distributeEvs() {

		int[] currentEv = new int[Stat.values().length];
		TextView tmp;
		// Calculates the available EVs
		int remainingEv = 510;
		for (Stat stat : Stat.values())
			remainingEv -= pokemon.getEv(stat).getMax();
		// parseInt throws on empty or non-numeric text, so the field must hold a number whenever
		// this runs.
		int victories = Integer.parseInt(victoriesField.getText().toString());
		boolean usePokerus = pokerusCheckBox.isChecked();

		// Add EVs for each victory, only up to 510 remaining points
		while (remainingEv > 0 && victories > 0) {
			for (Stat stat : Stat.values()) {

				int evValue = enemy.getEvYield(stat);

				if (stat.equals(Stat.HP) && hasHpBonus())
					evValue += 4;

				if (stat.equals(Stat.ATQ) && hasAtqBonus())
					evValue += 4;

				if (stat.equals(Stat.DEF) && hasDefBonus())
					evValue += 4;

				if (stat.equals(Stat.SPATQ) && hasSpAtqBonus())
					evValue += 4;

				if (stat.equals(Stat.SPDEF) && hasSpDefBonus())
					evValue += 4;

				if (stat.equals(Stat.SPD) && hasSpdBonus())
					evValue += 4;

				if (evValue != 0) {
					if (usePokerus)
						evValue *= 2;

					if (hasDoubleItem())
						evValue *= 2;

					// Don't add more points than the remaining
					evValue = Math.min(evValue, remainingEv);
					// Don't add more points than allowed for the stat
					evValue = Math.max(0, 255 - currentEv[stat.ordinal()] - pokemon.getEv(stat).getMax()) < evValue
							? Math.max(0, 255 - currentEv[stat.ordinal()] - pokemon.getEv(stat).getMax())
							: evValue;
					// Adds the EVs
					currentEv[stat.ordinal()] += evValue;
					remainingEv -= evValue;
				}
			}
			victories--;
		}

		totalRemainingField.setText("" + remainingEv);

		// Fills in the views
		for (Stat stat : Stat.values()) {
			tmp = (TextView) currentEvViews.get(stat.ordinal());
			// Zero-yield stats have no views and are skipped. The stat view at the same index is
			// set whenever the EV view is, because refreshTable adds both together.
			if (tmp != null) {
				tmp.setText(pokemon.getEv(stat).formatWithOffset(currentEv[stat.ordinal()]));
				tmp = (TextView) currentStatViews.get(stat.ordinal());
				tmp.setText(pokemon.calcStatRange(stat, pokemon.getLevel(), currentEv[stat.ordinal()]).toString());
			}
		}
	}

	private boolean hasHpBonus() {
		return item != null && item.getEffect() == 2;
	}

	private boolean hasSpAtqBonus() {
		return item != null && item.getEffect() == 5;
	}

	private boolean hasAtqBonus() {
		return item != null && item.getEffect() == 3;
	}

	private boolean hasDefBonus() {
		return item != null && item.getEffect() == 4;
	}

	private boolean hasSpDefBonus() {
		return item != null && item.getEffect() == 6;
	}

	private boolean hasSpdBonus() {
		return item != null && item.getEffect() == 7;
	}

	private boolean hasDoubleItem() {
		return item != null && item.getEffect() == 1;
	}

	/**
	 * Saves the data on the database and closes the activity.
	 */
	final void applyEvTraining() {

		if (enemy != null && currentEvViews != null) {
			int[] currentEv = new int[Stat.values().length];

			// Calculates the available EVs
			int remainingEv = 510;
			for (Stat stat : Stat.values())
				remainingEv -= pokemon.getEv(stat).getMax();

			int victories = Integer.parseInt(victoriesField.getText().toString());
			boolean usePokerus = pokerusCheckBox.isChecked();

			// Add EVs for each victory, only up to 510 remaining points
			while (remainingEv > 0 && victories > 0) {
				for (Stat stat : Stat.values()) {

					int evValue = enemy.getEvYield(stat);

					if (stat.equals(Stat.HP) && hasHpBonus())
						evValue += 4;

					if (stat.equals(Stat.ATQ) && hasAtqBonus())
						evValue += 4;

					if (stat.equals(Stat.DEF) && hasDefBonus())
						evValue += 4;

					if (stat.equals(Stat.SPATQ) && hasSpAtqBonus())
						evValue += 4;

					if (stat.equals(Stat.SPDEF) && hasSpDefBonus())
						evValue += 4;

					if (stat.equals(Stat.SPD) && hasSpdBonus())
						evValue += 4;

					if (evValue != 0) {
						if (usePokerus)
							evValue *= 2;

						if (hasDoubleItem())
							evValue *= 2;

						// Don't add more points than the remaining
						evValue = Math.min(evValue, remainingEv);
						// Don't add more points than allowed for the stat
						evValue = Math.max(0, 255 - currentEv[stat.ordinal()] - pokemon.getEv(stat).getMax()) < evValue
								? Math.max(0, 255 - currentEv[stat.ordinal()] - pokemon.getEv(stat).getMax())
								: evValue;
						// Adds the EVs
						currentEv[stat.ordinal()] += evValue;
						remainingEv -= evValue;
					}
				}
				victories--;
			}

			// Applies the EVs to the pokemon data
			for (Stat stat : Stat.values()) {
				// Only stats that have a column in the table get their EVs offset.
				if (currentEvViews.get(stat.ordinal()) != null)
					pokemon.getEv(stat).offsetBy(currentEv[stat.ordinal()]);
			}

			// The checkbox state is stored through setPokerus, and onCreate restores the box from
			// hasPokerus.
			pokemon.setPokerus(pokerusCheckBox.isChecked());

			PokemonStore bd = null;
			try {
				bd = new PokemonStore(this);
				bd.update(pokemon);
			} finally {
				if (bd != null) {
					bd.close();
				}
			}
		}

		// The activity closes even when no enemy is chosen, in which case nothing is saved.
		finish();
	}

	private void resetRemaining() {
		totalRemainingField.setText("");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		analyticsEnabled = new PreferencesHelper(this).isStatistics();

		setContentView(R.layout.evtraining);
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

		DataLoader loader = new DataLoader(this);
		enemyList = loader.getAllForms();
		itemList = loader.getItems(ItemCategory.EV_Enhancing);

		if (pokemon == null) {
			finish();
		} else {
			AutoCompleteTextView enemyField;
			// Until an enemy is matched, refreshTable only clears the table and blanks the
			// remaining-EV field.
			enemy = null;

			enemyField = (AutoCompleteTextView) findViewById(R.id.enemy_field);
			enemyField.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, enemyList));
			enemyField.setValidator(new EvTrainingSpeciesValidator(this));
			enemyField.addTextChangedListener(new SpeciesMatchWatcher(this));

			victoriesField = (EditText) findViewById(R.id.victories_field);
			victoriesField.addTextChangedListener(new VictoriesWatcher(this));

			totalRemainingField = (TextView) findViewById(R.id.total_remaining_ev_field);

			((ImageButton) findViewById(R.id.victories_inc)).setOnClickListener(new VictoryIncrementListener(this));
			((ImageButton) findViewById(R.id.victories_dec)).setOnClickListener(new VictoryDecrementListener(this));

			submitButton = ((Button) findViewById(R.id.submit));
			submitButton.setOnClickListener(new EvTrainingButtonListener(this));
			pokerusCheckBox = ((CheckBox) findViewById(R.id.pokerus_field));
			pokerusCheckBox.setChecked(pokemon.hasPokerus());
			pokerusCheckBox.setOnCheckedChangeListener(new EvTrainingCheckListener(this));

			itemField = (AutoCompleteTextView) findViewById(R.id.item_field);
			itemField.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, itemList));
			itemField.addTextChangedListener(new EvTrainingSearchWatcher(this));
			itemField.setText(pokemon.getItem());

			// This must run last because it reads the checkbox and the remaining-EV field assigned
			// above.
			refreshTable();
		}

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
