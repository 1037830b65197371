/*
 * Settings screen that shows the general preferences either as one list or, on extra-large screens
 * from Honeycomb on, as headers with GeneralPreferenceFragment beside them. isSinglePane decides
 * the mode: in single pane onPostCreate adds pref_general directly, otherwise onBuildHeaders loads
 * pref_headers and the fragment adds the same resource. Both paths go through
 * bindGeneralPreferences, which fills the language list and shows current values as summaries.
 * Back and up both start PkListActivity and finish this screen.
 */
package zap.pokebreeder.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;
import java.util.Locale;

import zap.pokebreeder.R;
import zap.pokebreeder.data.LocaleUtils;
import zap.pokebreeder.data.PreferencesHelper;

public class SettingsActivity extends PreferenceActivity {
    private boolean analyticsEnabled = false;

    /**
     * Build.VERSION.SDK is the API level as a string, so this is true only on level 3; it is
     * checked first so SDK_INT, added after that level, is not read there.
     */
    private static boolean isOldSdk() {
        return "3".equals(Build.VERSION.SDK);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static boolean isTablet(Context context) {
        return !isOldSdk() && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    private static boolean isSinglePane(Context context) {
        // Single pane unless the device runs Honeycomb or later with an extra-large screen; the
        // short-circuit order keeps SDK_INT unread on level 3.
        return isOldSdk() || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || !isTablet(context);
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferencesHelper prefs = new PreferencesHelper(this);
        analyticsEnabled = prefs.isStatistics();
        // Same API guard as isSinglePane; getActionBar, used by showUpButton, exists only from
        // Honeycomb.
        if (!isOldSdk() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.showUpButton();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onBuildHeaders(List<Header> list) {
        // Leaving the header list empty in single pane makes the activity show a plain preference
        // list, which setupPreferences fills.
        if (!isSinglePane(this)) {
            loadHeadersFromResource(R.xml.pref_headers, list);
        }
    }

    public boolean onIsMultiPane() {
        // Since !isSinglePane already requires isTablet, this equals !isSinglePane.
        return isTablet(this) && !isSinglePane(this);
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home: {
                Intent intent = new Intent(this, PkListActivity.class);
                this.startActivity(intent);
                this.finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.setupPreferences();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showUpButton() {
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like up: the list is started and this screen finished, so the default
        // back behaviour never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, PkListActivity.class);
            this.startActivity(intent);
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void setupPreferences() {
        if (isSinglePane(this)) {
            this.addPreferencesFromResource(R.xml.pref_general);
            bindGeneralPreferences(this, this.getPreferenceScreen());
        }
    }

    /**
     * Fills the language list and shows each value of pref_general as its summary.
     */
    private static void bindGeneralPreferences(Context context, PreferenceGroup screen) {
        populateLocaleList(context, (ListPreference)screen.findPreference("USER_LOCALE"));
        bindPreference(context, screen.findPreference("TRAINER_ID"));
        // USER_LOCALE is bound after populateLocaleList, so its entries are set before the first
        // listener call.
        bindPreference(context, screen.findPreference("USER_LOCALE"));
        bindBooleanPreference(context, screen.findPreference("STATISTICS"));
    }

    private static void populateLocaleList(Context context, ListPreference spf) {
        Locale[] locales = LocaleUtils.getSupportedLocales();
        String[] localeNames = new String[locales.length + 1];
        String[] localeValues = new String[localeNames.length];
        localeNames[0] = context.getResources().getString(R.string.default_locale);
        // The empty value stands for the device default, which PkListActivity.applyLocale treats
        // as no choice. Example: three supported locales give arrays of length 4, with the locales
        // at indices 1 to 3.
        localeValues[0] = "";
        for (int i = 0; i < locales.length; i++) {
            Locale currentLocale = locales[i];
            localeNames[i + 1] = currentLocale.getDisplayName();
            localeValues[i + 1] = currentLocale.toString();
        }
        spf.setEntries(localeNames);
        spf.setEntryValues(localeValues);

    }

    private static void bindPreference(Context context, Preference preference) {
        Preference.OnPreferenceChangeListener listener = new ContextPreferenceChangeListener(context);
        preference.setOnPreferenceChangeListener(listener);
        Object value = PreferenceManager
                .getDefaultSharedPreferences(preference.getContext())
                .getString(preference.getKey(), "");
        // Calling the listener once by hand gives the preference its stored value before any
        // change; a missing key reads as "".
        listener.onPreferenceChange(preference, value);
    }

    private static void bindBooleanPreference(Context context, Preference preference) {
        Preference.OnPreferenceChangeListener listener = new ContextPreferenceChangeListener(context);
        preference.setOnPreferenceChangeListener(listener);
        try {
            Object value = PreferenceManager
                    .getDefaultSharedPreferences(preference.getContext())
                    .getBoolean(preference.getKey(), false);
            listener.onPreferenceChange(preference, value);
        } catch (Exception e) {
            // getBoolean throws ClassCastException when the key holds another type; the listener
            // is then given false.
            listener.onPreferenceChange(preference, false);
        }
    }

    /**
     * The only fragment the headers of pref_headers open.
     */
    protected boolean isValidFragment(String fragmentName) {
        // PreferenceActivity checks this before loading a header's fragment; any other name is
        // refused.
        return GeneralPreferenceFragment.class.getName().equals(fragmentName);
    }

    /**
     * The settings of pref_general, shown beside the headers in multi-pane mode.
     */
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.addPreferencesFromResource(R.xml.pref_general);
            // getActivity supplies the context the listeners use; the fragment binds the same keys
            // as single-pane mode.
            bindGeneralPreferences(getActivity(), this.getPreferenceScreen());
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
