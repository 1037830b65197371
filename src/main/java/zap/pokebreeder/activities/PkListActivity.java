/*
 * Main screen listing stored pokemon and, when the layout has a visible detail pane, showing the
 * selected one beside the list. onCreate applies the chosen language, wires the list fragment to
 * onPokemonSelected and registers for back-stack changes. A selection then either swaps three
 * detail fragments in one transaction or opens PkViewActivity with the id. onBackStackChanged
 * rechecks the shown id against PokemonStore and pops one more entry when going back lands on a
 * pokemon the store no longer returns.
 */
package zap.pokebreeder.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Locale;

import zap.pokebreeder.R;
import zap.pokebreeder.data.LocaleUtils;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.data.PreferencesHelper;
import zap.pokebreeder.data.base.BaseActivity;
import zap.pokebreeder.fragments.PkChangeListener;
import zap.pokebreeder.fragments.PkGeneralFragment;
import zap.pokebreeder.fragments.PkListFragment;
import zap.pokebreeder.fragments.PkMovesFragment;
import zap.pokebreeder.fragments.PkSelectionListener;
import zap.pokebreeder.fragments.PkStatsFragment;
import zap.pokebreeder.stats.Pokemon;

public class PkListActivity extends BaseActivity
        implements FragmentManager.OnBackStackChangedListener, PkSelectionListener {
    private boolean analyticsEnabled;
    private boolean isTwoPane;
    /**
     * One listener instance is given to all three detail fragments each time a pokemon is shown.
     */
    private PkChangeListener pokemonListener = new PkListFragmentListener(this);

    /**
     * The stored locale is used only when it is non-empty and LocaleUtils supports it; the
     * settings' default entry stores "", which falls through to the system locale.
     */
    private void applyLocale() {
        PreferencesHelper prefs = new PreferencesHelper(this);
        Locale locale = null;
        if (prefs.getUserLocale() != null && prefs.getUserLocale().length() > 0) {
            Locale userLocale = new Locale(prefs.getUserLocale());
            if (LocaleUtils.isSupported(userLocale)) {
                locale = userLocale;
            }
        }

        if (locale == null) {
            // Resources.getSystem reflects the device configuration, not this app's updated one,
            // so an earlier override does not persist once the user picks the default again.
            locale = Resources.getSystem().getConfiguration().locale;
        }
        // Setting the default also changes what Locale.getDefault returns elsewhere, such as the
        // tutorial's language choice.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        this.getBaseContext().getResources()
                .updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onBackStackChanged() {
        PkGeneralFragment generalFrg = (PkGeneralFragment) this.getSupportFragmentManager().findFragmentById(R.id.pk_general);
        // Looking up pk_general after the change gives the detail fragment now on screen, if any.
        long savedId = generalFrg == null ? -1 : generalFrg.getPokemonId();
        // -1 means no pokemon is attached to the detail fragment, or no detail fragment is shown.
        if (savedId != -1) {
            // Has that pokemon associated?
            Pokemon storedPk = null;
            PokemonStore store = null;
            try {
                store = new PokemonStore(this);
                storedPk = store.findPokemon(savedId);
            } finally {
                if (store != null) {
                    store.close();
                }
            }
            if (storedPk == null) {
                // Pop from backstack
                if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    // Pops one more entry immediately, dropping the stale detail page; the count
                    // check avoids popping an empty stack.
                    this.getSupportFragmentManager().popBackStackImmediate();
                }
            }
        }
    }

    @Override
    public void onPokemonSelected(Pokemon pokemon) {
        if (this.isTwoPane) {
            // Show mons
            PkGeneralFragment generalFrag = (PkGeneralFragment) this.getSupportFragmentManager().findFragmentById(R.id.pk_general);
            // Skips the transaction when the same id is already shown, so reselecting the same
            // pokemon adds no duplicate back-stack entry.
            if (generalFrag == null || generalFrag.getPokemonId() != pokemon.getId()) {
                FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();

                // All three fragments are built for the same id and committed together, so the
                // transaction is one back-stack entry and back restores the previous pokemon in
                // all panes at once.
                generalFrag = PkGeneralFragment.newInstance(pokemon.getId());
                generalFrag.setListener(this.pokemonListener);
                ft.replace(R.id.pk_general, generalFrag);

                PkStatsFragment statsFrag = PkStatsFragment.newInstance(pokemon.getId());
                statsFrag.setListener(this.pokemonListener);
                ft.replace(R.id.pk_stats, statsFrag);

                PkMovesFragment movesFrag = PkMovesFragment.newInstance(pokemon.getId());
                movesFrag.setListener(this.pokemonListener);
                ft.replace(R.id.pk_moves, movesFrag);

                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                ft.addToBackStack(null);

                ft.commit();
            }
        } else {
            Intent intent = new Intent(this.getApplication(), PkViewActivity.class);
            // PkViewActivity reads this "id" extra with getLong in onCreate and loadPokemon.
            intent.putExtra("id", pokemon.getId());
            this.startActivity(intent);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the inflated layout and its strings use
        // it.
        this.applyLocale();

        PreferencesHelper prefs = new PreferencesHelper(this);
        analyticsEnabled = prefs.isStatistics();

        this.setContentView(R.layout.main);
        PkListFragment listFrag =
                (PkListFragment)this.getSupportFragmentManager().findFragmentById(R.id.pk_list);
        listFrag.setListener(this);
        this.getSupportFragmentManager().addOnBackStackChangedListener(this);
        View pkDetails = findViewById(R.id.pk_general);
        // Two-pane mode is decided once per creation from the layout the configuration chose: the
        // detail container must exist and be visible.
        isTwoPane = (pkDetails != null && pkDetails.getVisibility() == View.VISIBLE);

        // The OK listener receives prefs; whether the message is marked as shown is left to
        // PkListNewDialogListener.
        if (!prefs.isWelcomeMessageShown()) {
            AlertDialog.Builder welcomeBuilder = new AlertDialog.Builder(this);
            welcomeBuilder.setTitle(R.string.welcome_title);
            welcomeBuilder.setMessage(R.string.welcome_msg);
            welcomeBuilder.setPositiveButton(android.R.string.ok, new PkListNewDialogListener(this, prefs));
            welcomeBuilder.show();
        }
    }

    public void onStart() {
        super.onStart();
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
