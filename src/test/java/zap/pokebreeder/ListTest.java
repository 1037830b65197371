/*
 * Robolectric tests that drive the list screen and the new-record form through the Screens
 * helpers. They start an activity from an intent, type into fields and click, then read the texts
 * a view shows or the intent the screen started next. Each test saves its records through the form
 * and then opens a fresh list, so what the list shows comes from what the form stored. The helpers
 * names and pick read the list adapter's items and send context-menu choices straight to
 * onMenuItemSelected, because no long press is simulated.
 */
package zap.pokebreeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import zap.pokebreeder.activities.NewPkActivity;
import zap.pokebreeder.activities.PkListActivity;
import zap.pokebreeder.activities.PkViewActivity;
import zap.pokebreeder.stats.Gender;
import zap.pokebreeder.stats.Pokemon;

/**
 * The welcome dialog, the list and the new-record screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ListTest {

    /**
     * Each call builds a new list activity, so a reopened list shows the stored records and order
     * rather than the state of an earlier instance.
     */
    private PkListActivity openList() {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), PkListActivity.class));
    }

    @Test
    public void welcomeOkOpensNewRecord() {
        PkListActivity list = openList();
        // waitForDialog passes by progress dialogs and any dialog it returned before, polling for
        // up to 20 seconds.
        AlertDialog welcome = Screens.waitForDialog();
        assertTrue(Screens.texts(welcome).contains(list.getString(R.string.welcome_title)));
        Screens.click(welcome.getButton(AlertDialog.BUTTON_POSITIVE));
        // The default false makes this fail unless pressing OK stored the WELCOME_MSG flag as
        // true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(list).getBoolean("WELCOME_MSG", false));
        assertEquals(NewPkActivity.class.getName(), Screens.nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void savedRecordShowsInList() {
        // addRecord saves through the save menu item, and a valid record finishes the form.
        NewPkActivity form = Screens.addRecord("Whiskers", "Meowth", "Adamant", "12");
        assertTrue(form.isFinishing());
        PkListActivity list = openList();
        ListView rows = list.findViewById(android.R.id.list);
        assertEquals(1, rows.getCount());
        // containsAll ignores order and any other texts, so the row only has to show nickname,
        // species and this range somewhere.
        assertTrue(Screens.texts(rows.getChildAt(0)).containsAll(Arrays.asList("Whiskers", "Meowth", "0 - 186")));
    }

    @Test
    public void pickingSpeciesPresetsGender() {
        NewPkActivity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewPkActivity.class));
        // Leaving the species field runs its validator, which sets the gender spinner from the
        // species; typing a second species checks that the spinner follows the change.
        Screens.type(form, R.id.new_pk_species, "Nidoran\u2640");
        assertEquals(Gender.FEMALE, ((Spinner) form.findViewById(R.id.gender_field)).getSelectedItem());
        Screens.type(form, R.id.new_pk_species, "Rotom");
        assertEquals(Gender.GENDERLESS, ((Spinner) form.findViewById(R.id.gender_field)).getSelectedItem());
    }

    @Test
    public void fieldsCompleteAUniqueMatch() {
        NewPkActivity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewPkActivity.class));
        // A prefix is completed only when one entry matches: "pika" becomes "Pikachu" and "Tim"
        // becomes "Timid", while "meowth", which matches both Meowth forms, stays as typed.
        Screens.type(form, R.id.new_pk_species, "pika");
        assertEquals("Pikachu", ((TextView) form.findViewById(R.id.new_pk_species)).getText().toString());
        Screens.type(form, R.id.new_pk_nature, "Tim");
        assertEquals("Timid", ((TextView) form.findViewById(R.id.new_pk_nature)).getText().toString());
        Screens.type(form, R.id.new_pk_species, "meowth");
        assertEquals("meowth", ((TextView) form.findViewById(R.id.new_pk_species)).getText().toString());
    }

    @Test
    public void invalidRecordShowsItsMessageAndStays() {
        // Each failed save shows the toast for its bad field (unknown species, unknown nature,
        // level 101); the last form must still be open.
        NewPkActivity form = Screens.addRecord("X", "Nosuchmon", "Adamant", "12");
        assertEquals(form.getString(R.string.pks_unknown_msg), ShadowToast.getTextOfLatestToast());
        form = Screens.addRecord("X", "Meowth", "Grumpy", "12");
        assertEquals(form.getString(R.string.nature_unknown_msg), ShadowToast.getTextOfLatestToast());
        form = Screens.addRecord("X", "Meowth", "Adamant", "101");
        assertEquals(form.getString(R.string.wrong_level_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void labelsFollowTheRecord() {
        // The stored trainer ID differs from the 1111 typed into the record, and the row is
        // expected to show the foreigner label.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("TRAINER_ID", "4242").commit();
        NewPkActivity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewPkActivity.class));
        Screens.type(form, R.id.new_pk_species, "Pikachu");
        Screens.type(form, R.id.new_pk_nature, "Timid");
        Screens.type(form, R.id.new_pk_level, "5");
        Screens.type(form, R.id.trainerId, "1111");
        // Only the pokerus box is ticked, so the shiny label must be absent from both the row and
        // the view screen.
        Screens.click(form.findViewById(R.id.pokerus));
        shadowOf(form).clickMenuItem(R.id.save);
        PkListActivity list = openList();
        ListView rows = list.findViewById(android.R.id.list);
        List<String> row = Screens.texts(rows.getChildAt(0));
        assertTrue(row.contains(list.getString(R.string.pokerus)));
        assertTrue(row.contains(list.getString(R.string.foreigner)));
        assertFalse(row.contains(list.getString(R.string.shiny)));
        assertNotNull(((ImageView) rows.getChildAt(0).findViewById(R.id.img)).getDrawable());

        // The click only records the intent; Screens.start builds the view activity from it.
        shadowOf(rows).performItemClick(0);
        PkViewActivity view = Screens.start(Screens.nextStarted(list));
        List<String> general = Screens.texts(view.findViewById(R.id.pager));
        assertTrue(general.contains(list.getString(R.string.pokerus)));
        assertTrue(general.contains(list.getString(R.string.foreigner)));
        assertFalse(general.contains(list.getString(R.string.shiny)));
    }

    /**
     * Reads nicknames through the adapter, so every row counts, not only the ones laid out as
     * child views.
     */
    private List<String> names(PkListActivity list) {
        List<String> names = new ArrayList<>();
        ListView rows = list.findViewById(android.R.id.list);
        for (int i = 0; i < rows.getCount(); i++)
            names.add(((Pokemon) rows.getItemAtPosition(i)).getNickname());
        return names;
    }

    /**
     * The position serves as both position and id; the anonymous RoboMenuItem hands this info to
     * the activity through getMenuInfo, which is where it reads the chosen row.
     */
    private void pick(PkListActivity list, int item, int position) {
        ListView rows = list.findViewById(android.R.id.list);
        ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(rows.getChildAt(position), position, position);
        list.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(item) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        });
    }

    @Test
    public void reorderIsSaved() {
        // The list starts as A, B, C, D in save order.
        for (String name : new String[] {"A", "B", "C", "D"})
            Screens.addRecord(name, "Meowth", "Adamant", "5");
        PkListActivity list = openList();
        pick(list, R.id.move_top, 2);
        assertEquals(Arrays.asList("C", "A", "B", "D"), names(list));
        // Moving B up gives C, B, A, D; then moving C down gives B, C, A, D.
        pick(list, R.id.move_up, 2);
        pick(list, R.id.move_down, 0);
        assertEquals(Arrays.asList("B", "C", "A", "D"), names(list));
        // Moving B to the bottom gives C, A, D, B; moving the last row down and the first row up
        // leave it unchanged, and a freshly opened list must show that order.
        pick(list, R.id.move_bottom, 0);
        pick(list, R.id.move_down, 3);
        pick(list, R.id.move_up, 0);
        assertEquals(Arrays.asList("C", "A", "D", "B"), names(openList()));
        // The view item on row 1 starts the view screen.
        pick(list, R.id.view, 1);
        assertEquals(PkViewActivity.class.getName(), Screens.nextStarted(list).getComponent().getClassName());
    }
}
