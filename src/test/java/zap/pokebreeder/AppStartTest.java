/*
 * Robolectric tests of the launch path. Each test starts the launcher activity through Screens and
 * answers or skips the statistics dialog. It then checks the default SharedPreferences, the "pdb"
 * database and which activity the splash started next. A later run is simulated by writing the
 * asked flag before launch, which also covers moving settings out of the PK_PREFS_PRIVATE file.
 */
package zap.pokebreeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zap.pokebreeder.activities.PkListActivity;

/**
 * The start: the launcher activity, the statistics question and the list it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The README's start command runs this alone: it prints what the first screen shows.
     */
    @Test
    public void firstScreen() {
        // The dialog is fetched before describe runs, so the printed description is of a screen
        // that already shows the question.
        Activity splash = Screens.launch();
        AlertDialog question = Screens.waitForDialog();
        System.out.println(Screens.describe(splash));
        assertTrue(Screens.texts(question).contains(splash.getString(R.string.statistics_question)));
    }

    @Test
    public void answerIsStoredAndListOpens() {
        Activity splash = Screens.launch();
        // The positive button stores STATISTICS as a boolean true, but STATISTICS_ASKED is stored
        // as the string "true".
        Screens.click(Screens.waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        assertTrue(prefs.getBoolean("STATISTICS", false));
        assertEquals("true", prefs.getString("STATISTICS_ASKED", null));
        // Opened read-only straight from the file; version 10 shows that the database exists and
        // is at that schema version once the question is answered.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(splash.getDatabasePath("pdb").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(10, db.getVersion());
        db.close();
        Intent next = Screens.nextStarted(splash);
        assertEquals(PkListActivity.class.getName(), next.getComponent().getClassName());
        // A finishing splash leaves the back stack, so Back from the list does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunGoesStraightToListAndMovesOldSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // Having the asked flag already set stands for a run after the first one, so no dialog is
        // expected.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("STATISTICS_ASKED", "true").commit();
        app.getSharedPreferences("PK_PREFS_PRIVATE", Context.MODE_PRIVATE).edit()
                .putString("TRAINER_ID", "31337").putString("USER_LOCALE", "de").commit();
        Activity splash = Screens.launch();
        // No dialog is clicked here, so the test lets 2500 ms pass before it checks what was
        // started.
        Screens.settle(2500);
        assertEquals(PkListActivity.class.getName(), Screens.nextStarted(splash).getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("31337", prefs.getString("TRAINER_ID", null));
        assertEquals("de", prefs.getString("USER_LOCALE", null));
        // The old private file no longer holds TRAINER_ID after the values have been copied into
        // the default preferences.
        assertFalse(app.getSharedPreferences("PK_PREFS_PRIVATE", Context.MODE_PRIVATE).contains("TRAINER_ID"));
    }

    @Test
    public void cancelStoresRefusal() {
        Activity splash = Screens.launch();
        Screens.click(Screens.waitForDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        // The default here is true, so reading false proves that a false value was stored rather
        // than the key being missing.
        assertFalse(prefs.getBoolean("STATISTICS", true));
        assertEquals("true", prefs.getString("STATISTICS_ASKED", null));
        assertEquals(PkListActivity.class.getName(), Screens.nextStarted(splash).getComponent().getClassName());
    }
}
