package zap.pokebreeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zap.pokebreeder.activities.PkListActivity;

/**
 * Job 1, the start: the launcher activity, the statistics question and the list it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The README's start command runs this alone: it prints what the first screen shows.
     */
    @Test
    public void firstScreen() {
        Activity splash = Screens.launch();
        AlertDialog question = Screens.waitForDialog();
        System.out.println(Screens.describe(splash));
        assertTrue(Screens.texts(question).contains(splash.getString(R.string.statistics_question)));
    }

    @Test
    public void answerIsStoredAndListOpens() {
        Activity splash = Screens.launch();
        Screens.click(Screens.waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        assertTrue(prefs.getBoolean("STATISTICS", false));
        assertEquals("true", prefs.getString("STATISTICS_ASKED", null));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(splash.getDatabasePath("pdb").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(10, db.getVersion());
        db.close();
        Intent next = Screens.nextStarted(splash);
        assertEquals(PkListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
