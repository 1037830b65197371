/*
 * Single-list settings screen showing pref_general without headers. onPostCreate adds the
 * preferences, fills the language list and binds every listed key to one shared summary listener;
 * back and up both start PkListActivity and finish this screen.
 */
package zap.pokebreeder.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Locale;

import zap.pokebreeder.R;
import zap.pokebreeder.data.LocaleUtils;
import zap.pokebreeder.data.PreferencesHelper;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class SettingsActivityV4 extends PreferenceActivity {
    private boolean analyticsEnabled = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferencesHelper prefs = new PreferencesHelper(this);
        // Read once, so a change made on this screen applies to its own tracking only after it is
        // recreated.
        analyticsEnabled = prefs.isStatistics();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, PkListActivity.class);
                this.startActivity(intent);
                // Starting the list without CLEAR_TOP and then finishing leaves the list on top
                // without this screen behind it.
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        this.setupPreferences();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is treated like up, so the default back handling never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, PkListActivity.class);
            this.startActivity(intent);
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * One static listener serves every bound preference, including STATISTICS, so it receives
     * values of whatever type is stored.
     */
    private static Preference.OnPreferenceChangeListener changeListener = new SummaryPreferenceChangeListener();

    private void setupPreferences() {
        // Must run before findPreference, which finds only keys already added.
        this.addPreferencesFromResource(R.xml.pref_general);
        // Entries are filled before USER_LOCALE is bound, so the first listener call sees the full
        // list.
        populateLocaleList(this, (ListPreference) findPreference("USER_LOCALE"));
        this.bindPreference(this.findPreference("TRAINER_ID"));
        this.bindPreference(this.findPreference("USER_LOCALE"));
        this.bindPreference(this.findPreference("STATISTICS"));
    }

    private static void populateLocaleList(Context context, ListPreference spf) {
        Locale[] locales = LocaleUtils.getSupportedLocales();
        String[] localeNames = new String[locales.length + 1];
        String[] localeValues = new String[localeNames.length];
        localeNames[0] = context.getResources().getString(R.string.default_locale);
        // The first entry with an empty value stands for the device language; two supported
        // locales make arrays of length 3.
        localeValues[0] = "";
        for (int i = 0; i < locales.length; i++) {
            Locale currentLocale = locales[i];
            localeNames[i + 1] = currentLocale.getDisplayName();
            localeValues[i + 1] = currentLocale.toString();
        }
        spf.setEntries(localeNames);
        spf.setEntryValues(localeValues);

    }

    /**
     * Calls the listener immediately with the stored value, of whatever type, so the initial state
     * matches storage. A missing key reads as "".
     */
    private static void bindPreference(Preference preference) {
        preference.setOnPreferenceChangeListener(changeListener);
        Object value = PreferenceManager
                    .getDefaultSharedPreferences(preference.getContext())
                    .getAll().get(preference.getKey());
        changeListener.onPreferenceChange(preference, value == null ? "" : value);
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
