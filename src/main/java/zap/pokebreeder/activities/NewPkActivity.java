/*
 * Collects the fields of a new pokemon from a form, checks them and stores the result through
 * PokemonStore. onCreate finds every view and fills the species and nature suggestion lists from
 * DataLoader. The save menu item then calls savePokemon, which reads those views back, builds a
 * Pokemon and closes the screen only when the insert has run. The up button returns to
 * PkListActivity instead.
 */
package zap.pokebreeder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;

import zap.pokebreeder.R;
import zap.pokebreeder.activities.adapters.GenderAdapter;
import zap.pokebreeder.data.DataLoader;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.data.PreferencesHelper;
import zap.pokebreeder.data.base.BaseActivity;
import zap.pokebreeder.stats.Gender;
import zap.pokebreeder.stats.Nature;
import zap.pokebreeder.stats.Pokemon;
import zap.pokebreeder.stats.Species;

public class NewPkActivity extends BaseActivity {
    private AutoCompleteTextView speciesField;
    private EditText nicknameField;
    private EditText trainerIdField;
    private EditText originalTrainerField;
    private EditText commentsField;
    private EditText itemField;
    private EditText abilityField;
    private CheckBox pokerusCheck;
    private CheckBox shinyCheck;
    private AutoCompleteTextView natureField;
    protected Spinner genderSpinner;
    private boolean analyticsEnabled;
    /**
     * Stays -1 until savePokemon stores a pokemon, then holds the id read from it after the
     * insert.
     */
    private long savedId = -1;

    /**
     * Checks run in a fixed order, species, then nature, then level, and only the first failure is
     * shown as a toast; in that case nothing is stored and the screen stays open.
     */
    public void savePokemon() {
        // -1 lies outside the accepted range, so empty or non-numeric level text ends in the
        // wrong-level message: "abc" leaves -1 and is rejected, "0" and "100" pass, "101" fails.
        int level = -1;
        try {
            level = Integer.parseInt(((EditText)this.findViewById(R.id.new_pk_level)).getText().toString());
        } catch (Exception e) {
            // Nothing
        }
        // Unlike the level, an unreadable trainer id is not an error; it is stored as 0.
        int trainerId = 0;
        try {
            trainerId = Integer.parseInt(this.trainerIdField.getText().toString());
        } catch (Exception e) {
            // Nothing
        }
        DataLoader loader = new DataLoader(this);
        // A null result from either lookup stops the save with its own message below.
        Species spec = loader.findFormByKey(this.speciesField.getText().toString());
        Nature nature = loader.findNatureByDescription(this.natureField.getText().toString());
        if (spec == null) {
            Toast.makeText(this, this.getResources().getText(R.string.pks_unknown_msg), Toast.LENGTH_SHORT).show();
        } else if (nature == null) {
            Toast.makeText(this, this.getResources().getText(R.string.nature_unknown_msg), Toast.LENGTH_SHORT).show();
        } else if (level < 0 || level > 100) {
            Toast.makeText(this, this.getResources().getText(R.string.wrong_level_msg), Toast.LENGTH_SHORT).show();
        } else {
            Pokemon pk = new Pokemon();
            pk.setNickname(this.nicknameField.getText().toString());
            pk.setSpecies(spec);
            pk.setNature(nature);
            pk.setLevel(level);
            pk.setGender((Gender)this.genderSpinner.getSelectedItem());
            pk.setTrainerId(trainerId);
            pk.setOriginalTrainer(this.originalTrainerField.getText().toString());
            pk.setComments(this.commentsField.getText().toString());
            pk.setPokerus(this.pokerusCheck.isChecked());
            pk.setShiny(this.shinyCheck.isChecked());
            pk.setItem(this.itemField.getText().toString());
            pk.setAbility(this.abilityField.getText().toString());
            pk.setLocation(((EditText)this.findViewById(R.id.location)).getText().toString());

            // The store is closed in the finally block even when insert throws, and in that case
            // finish is never reached.
            PokemonStore store = null;
            try {
                store = new PokemonStore(this);
                store.insert(pk);
                this.savedId = pk.getId();
            } finally {
                if (store != null) {
                    store.close();
                }
            }
            // Closing only after the insert returns the user to the previous screen with the new
            // pokemon stored.
            this.finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferencesHelper prefs = new PreferencesHelper(this);
        analyticsEnabled = prefs.isStatistics();

        this.setContentView(R.layout.new_pk);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DataLoader loader = new DataLoader(this);

        List<Species> allForms = loader.getAllForms();
        List<Nature> allNatures = loader.getAllNatures();

        this.speciesField = (AutoCompleteTextView)this.findViewById(R.id.new_pk_species);
        // Suggestions come from every form DataLoader returns; they only help typing, since
        // savePokemon resolves the final text again by key.
        this.speciesField.setAdapter(new ArrayAdapter<Species>(this, R.layout.spinner_item, allForms));
        this.speciesField.setValidator(new NewPkGenderValidator(this));

        this.natureField = (AutoCompleteTextView)this.findViewById(R.id.new_pk_nature);
        this.natureField.setAdapter(new ArrayAdapter<Nature>(this, R.layout.spinner_item, allNatures));
        this.natureField.setValidator(new NewPkSpeciesValidator(this));

        this.nicknameField = (EditText)this.findViewById(R.id.new_pk_name);
        this.trainerIdField = (EditText)this.findViewById(R.id.trainerId);
        this.originalTrainerField = (EditText)this.findViewById(R.id.originalTrainer);
        this.commentsField = (EditText)this.findViewById(R.id.comments);
        this.itemField = (EditText)this.findViewById(R.id.item);
        this.abilityField = (EditText)this.findViewById(R.id.ability);
        this.pokerusCheck = (CheckBox)this.findViewById(R.id.pokerus);
        this.shinyCheck = (CheckBox)this.findViewById(R.id.shiny);

        this.genderSpinner = (Spinner)this.findViewById(R.id.gender_field);
        this.genderSpinner.setAdapter(new GenderAdapter(this));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.newpk_options, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.save: {
                this.savePokemon();
                break;
            }

            case android.R.id.home: {
                // CLEAR_TOP reuses the PkListActivity already lower in the task and drops the
                // activities above it, this one included, instead of stacking a new list on top.
                Intent intent = new Intent(this, PkListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
                break;
            }

            default: {
                return super.onOptionsItemSelected(item);
            }
        }
        // Both handled items report the event as consumed; any other item goes to the base class.
        return true;
    }

    public void onStart() {
        super.onStart();
        // analyticsEnabled is fixed in onCreate, so changing the statistics setting only affects
        // screens created afterwards.
        if (analyticsEnabled) {
            EasyTracker.getInstance().activityStart(this);
        }
    }

    public void onStop() {
        super.onStop();
        if (analyticsEnabled) {
            EasyTracker.getInstance().activityStop(this);
        }
    }
}
