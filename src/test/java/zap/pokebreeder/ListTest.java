package zap.pokebreeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zap.pokebreeder.activities.NewPkActivity;
import zap.pokebreeder.activities.PkListActivity;
import zap.pokebreeder.stats.Gender;

/**
 * Jobs 2, 3 and 4: the welcome dialog, the list and the new-record screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ListTest {

    private PkListActivity openList() {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), PkListActivity.class));
    }

    @Test
    public void welcomeOkOpensNewRecord() {
        PkListActivity list = openList();
        AlertDialog welcome = Screens.waitForDialog();
        assertTrue(Screens.texts(welcome).contains(list.getString(R.string.welcome_title)));
        Screens.click(welcome.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(list).getBoolean("WELCOME_MSG", false));
        assertEquals(NewPkActivity.class.getName(), Screens.nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void savedRecordShowsInList() {
        NewPkActivity form = Screens.addRecord("Whiskers", "Meowth", "Adamant", "12");
        assertTrue(form.isFinishing());
        PkListActivity list = openList();
        System.out.println(Screens.describe(list));
        ListView rows = list.findViewById(android.R.id.list);
        assertEquals(1, rows.getCount());
        assertTrue(Screens.texts(rows.getChildAt(0)).containsAll(java.util.Arrays.asList("Whiskers", "Meowth", "0 - 186")));
    }

    @Test
    public void pickingSpeciesPresetsGender() {
        NewPkActivity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewPkActivity.class));
        Screens.type(form, R.id.new_pk_species, "Nidoran\u2640");
        assertEquals(Gender.FEMALE, ((Spinner) form.findViewById(R.id.gender_field)).getSelectedItem());
        Screens.type(form, R.id.new_pk_species, "Rotom");
        assertEquals(Gender.GENDERLESS, ((Spinner) form.findViewById(R.id.gender_field)).getSelectedItem());
    }

    @Test
    public void invalidRecordShowsItsMessageAndStays() {
        NewPkActivity form = Screens.addRecord("X", "Nosuchmon", "Adamant", "12");
        assertEquals(form.getString(R.string.pks_unknown_msg), ShadowToast.getTextOfLatestToast());
        form = Screens.addRecord("X", "Meowth", "Grumpy", "12");
        assertEquals(form.getString(R.string.nature_unknown_msg), ShadowToast.getTextOfLatestToast());
        form = Screens.addRecord("X", "Meowth", "Adamant", "101");
        assertEquals(form.getString(R.string.wrong_level_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
