/*
 * Tests for the settings screens, the language setting, the tutorial, the feature request and
 * tracker logging. Each test writes default shared preferences with store before it builds a
 * screen, so the screen sees them when it starts. fromListMenu opens a list, clicks one
 * options-menu item and starts the activity the list recorded, which is how most screens here are
 * reached.
 */
package zap.pokebreeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import zap.pokebreeder.activities.PkListActivity;
import zap.pokebreeder.activities.SettingsActivity;
import zap.pokebreeder.activities.SettingsActivityV4;
import zap.pokebreeder.activities.TutorialActivity;

/**
 * Settings, language, tutorial, feature request and usage statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Only Boolean and String values are written; anything else goes to the String branch and
     * fails the cast. commit writes synchronously, so the next activity reads the value.
     */
    private void store(String key, Object value) {
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else
            editor.putString(key, (String) value);
        editor.commit();
    }

    private PkListActivity openList() {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), PkListActivity.class));
    }

    /**
     * The returned type is inferred from the assignment; if the started activity is of another
     * class, the caller gets a ClassCastException.
     */
    private <T extends Activity> T fromListMenu(int item) {
        PkListActivity list = openList();
        shadowOf(list).clickMenuItem(item);
        return Screens.start(Screens.nextStarted(list));
    }

    @Test
    public void settingsShowValuesAndReturnToList() {
        // The trainer ID summary shows the stored text as is, and a true STATISTICS shows as the
        // platform "yes" string.
        store("TRAINER_ID", "12345");
        store("STATISTICS", true);
        SettingsActivity settings = fromListMenu(R.id.settings);
        assertEquals("12345", settings.findPreference("TRAINER_ID").getSummary());
        assertEquals(settings.getString(android.R.string.yes), settings.findPreference("STATISTICS").getSummary());
        ListPreference language = (ListPreference) settings.findPreference("USER_LOCALE");
        assertEquals(settings.getString(R.string.default_locale), language.getEntries()[0]);
        // The listener is called directly; it must accept "es" and set the summary to that
        // locale's display name in the current default locale.
        assertTrue(language.getOnPreferenceChangeListener().onPreferenceChange(language, "es"));
        assertEquals(new Locale("es").getDisplayName(), language.getSummary());
        // Back on the settings screen must start the list and finish settings.
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(PkListActivity.class.getName(), Screens.nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void extraLargeScreenShowsHeaders() {
        // The xlarge qualifier makes the settings show headers: exactly one, the general header,
        // while its trainer ID preference text still appears on screen.
        SettingsActivity settings = fromListMenu(R.id.settings);
        ListView headers = settings.getListView();
        assertEquals(1, headers.getCount());
        assertEquals(settings.getString(R.string.pref_header_general), ((PreferenceActivity.Header) headers.getItemAtPosition(0)).getTitle(settings.getResources()));
        assertTrue(Screens.describe(settings).contains(settings.getString(R.string.pref_trainer_id)));
    }

    @Test
    public void flatSettingsShowStoredValues() {
        store("TRAINER_ID", "777");
        store("STATISTICS", false);
        SettingsActivityV4 settings = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivityV4.class));
        assertEquals("777", settings.findPreference("TRAINER_ID").getSummary());
        // The flat settings show a false STATISTICS as the text "false", unlike the "yes" string
        // of the header-based screen.
        assertEquals("false", settings.findPreference("STATISTICS").getSummary());
        // The home item returns to the list.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertEquals(PkListActivity.class.getName(), Screens.nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void chosenLanguageNamesSpeciesNaturesAndTutorial() {
        store("TRAINER_ID", "4242");
        // The species is typed in English before the language changes, so the Spanish row name
        // shows that names are looked up when displayed.
        Screens.addRecord("Whiskers", "Alolan Meowth", "Adamant", "20");
        {
            // Opening the list with USER_LOCALE stored sets the JVM default locale, which the next
            // assertions check; the block only scopes list and rows.
            store("USER_LOCALE", "es");
            PkListActivity list = openList();
            ListView rows = list.findViewById(android.R.id.list);
            assertTrue(Screens.texts(rows.getChildAt(0)).contains("Meowth de Alola"));
            assertEquals("es", Locale.getDefault().getLanguage());
        }
        // The tutorial then loads its page from the es asset folder.
        TutorialActivity tutorial = fromListMenu(R.id.tutorial);
        assertEquals("file:///android_asset/es/tutorial1.xhtml", shadowOf((WebView) tutorial.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void tutorialShowsEnglishPage() throws Exception {
        TutorialActivity tutorial = fromListMenu(R.id.tutorial);
        assertEquals("file:///android_asset/en/tutorial1.xhtml", shadowOf((WebView) tutorial.findViewById(R.id.web)).getLastLoadedUrl());
        // The English page must exist as an asset and not be empty.
        assertTrue(tutorial.getAssets().open("en/tutorial1.xhtml").available() > 0);
    }

    @Test
    public void featureRequestSendsMailOrSaysThereIsNoMailApp() {
        PkListActivity list = openList();
        shadowOf(list).clickMenuItem(R.id.feature_request);
        Intent mail = Screens.nextStarted(list);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // checkActivities(true) makes startActivity fail when nothing resolves the intent, so the
        // second click takes the no-mail-client path and shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(list).clickMenuItem(R.id.feature_request);
        assertEquals(list.getString(R.string.no_mail_client), ShadowToast.getTextOfLatestToast());
    }

    private List<ShadowLog.LogItem> tracked() {
        return ShadowLog.getLogsForTag("EasyTracker");
    }

    @Test
    public void screensReportToTrackerOnlyWhenAgreed() {
        openList();
        // With STATISTICS unset, opening the list logs nothing under the EasyTracker tag.
        assertTrue(tracked().isEmpty());
        store("STATISTICS", true);
        // Indexes 0 and 1 rely on the earlier list having logged nothing: after agreeing, the new
        // activity logs start on setup and stop on stop.
        Robolectric.buildActivity(PkListActivity.class).setup().pause().stop();
        assertEquals("start PkListActivity", tracked().get(0).msg);
        assertEquals("stop PkListActivity", tracked().get(1).msg);
    }
}
