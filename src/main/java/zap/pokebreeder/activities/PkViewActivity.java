/*
 * Shows one stored pokemon on its own screen, with its sprite above a view pager of detail pages.
 * The id arrives as the "id" extra set by PkListActivity; onCreate builds the pager adapter from
 * it. onResume reloads the pokemon from PokemonStore each time the screen comes back, refreshing
 * the image and handing the fresh copy to the adapter.
 */
package zap.pokebreeder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;

import zap.pokebreeder.R;
import zap.pokebreeder.activities.adapters.PkPagerAdapter;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.data.PreferencesHelper;
import zap.pokebreeder.data.base.BaseActivity;
import zap.pokebreeder.fragments.PkChangeListener;
import zap.pokebreeder.stats.Pokemon;

public class PkViewActivity extends BaseActivity {
    PkPagerAdapter pagerAdapter;
    private PkChangeListener pokemonListener = new PkViewActionListener(this);
    private boolean analyticsEnabled = false;

    public void showPokemonImage(Pokemon details) {
        ImageView imgView = (ImageView) this.findViewById(R.id.img);
        imgView.setImageResource(details.getSpriteResource(this));
    }

    /**
     * Opens a store for a single lookup and closes it in finally, after the return value is
     * computed; getLong yields 0 when the extra is absent.
     */
    public Pokemon loadPokemon() {
        Bundle bundle = this.getIntent().getExtras();
        long id = bundle.getLong("id");
        PokemonStore store = null;
        try {
            store = new PokemonStore(this);
            return store.findPokemon(id);
        } finally {
            if (store != null) {
                store.close();
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PreferencesHelper prefs = new PreferencesHelper(this);
        analyticsEnabled = prefs.isStatistics();

        this.setContentView(R.layout.show_pk);
        Bundle bundle = this.getIntent().getExtras();
        long pkId = bundle.getLong("id");

        // The adapter gets only the id here; the Pokemon object is supplied later by onResume,
        // which runs after onCreate.
        pagerAdapter = new PkPagerAdapter(this, this.getSupportFragmentManager(), pkId, pokemonListener);
        ViewPager pager = (ViewPager)this.findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch(item.getItemId()) {
            case android.R.id.home: {
                Intent intent = new Intent(this, PkListActivity.class);
                // CLEAR_TOP returns to the list activity already below instead of opening a second
                // one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
                result = true;
                break;
            }
            default: {
                result = super.onOptionsItemSelected(item);
            }
        }
        return result;
    }

    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes saved while another screen was in front.
        Pokemon details = this.loadPokemon();
        this.showPokemonImage(details);
        pagerAdapter.setPokemon(details);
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
