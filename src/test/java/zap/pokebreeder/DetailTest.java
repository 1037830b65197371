/*
 * Robolectric tests of the record screen and the screens it leads to. listWith adds one record per
 * species, named "Pet " plus the species, and opens the list. view taps a row and starts the
 * intent that the list fired. stored reads a record by id through a fresh PokemonStore. Tests with
 * the "large" qualifier check that details and edit pages appear as fragments inside one activity.
 * The other tests walk from activity to activity through the intents that each one starts.
 */
package zap.pokebreeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import zap.pokebreeder.activities.EditPkActivity;
import zap.pokebreeder.activities.PkListActivity;
import zap.pokebreeder.activities.PkViewActivity;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.stats.Pokemon;
import zap.pokebreeder.stats.Stat;

/**
 * The record's screen, two panes, hyper training, edit, change of form and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Every record is an Adamant level 12; the tests rely on rows showing in the order of the
     * species given.
     */
    private PkListActivity listWith(String... species) {
        for (String s : species)
            Screens.addRecord("Pet " + s, s, "Adamant", "12");
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), PkListActivity.class));
    }

    /**
     * The activity is built from the intent the list started, so its "id" extra is the one the
     * list supplied.
     */
    private PkViewActivity view(PkListActivity list, int row) {
        ListView rows = list.findViewById(android.R.id.list);
        shadowOf(rows).performItemClick(row);
        return Screens.start(Screens.nextStarted(list));
    }

    /**
     * Returns whatever findPokemon gives, which deleteClosesView expects to be null once the
     * record is deleted.
     */
    private Pokemon stored(long id) {
        PokemonStore store = new PokemonStore(RuntimeEnvironment.getApplication());
        try {
            return store.findPokemon(id);
        } finally {
            store.close();
        }
    }

    @Test
    public void tappingRecordShowsItsPages() {
        PkViewActivity view = view(listWith("Meowth"), 0);
        ViewPager pager = view.findViewById(R.id.pager);
        // Three pages, with the stats page at index 1; the species name appears somewhere in the
        // pager's text.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(view.getString(R.string.stats), pager.getAdapter().getPageTitle(1));
        assertTrue(Screens.texts(pager).contains("Meowth"));
        // Home starts the list activity by a new intent, checked through nextStarted.
        shadowOf(view).clickMenuItem(android.R.id.home);
        assertEquals(PkListActivity.class.getName(), Screens.nextStarted(view).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenShowsDetailsBesideList() {
        PkListActivity list = listWith("Meowth", "Rotom");
        ListView rows = list.findViewById(android.R.id.list);
        // On a large screen a row tap fills the pk_general pane inside the list activity; settle
        // lets the fragment change finish before the texts are read.
        shadowOf(rows).performItemClick(0);
        Screens.settle(0);
        assertTrue(Screens.texts(list.findViewById(R.id.pk_general)).contains("Pet Meowth"));
        shadowOf(rows).performItemClick(1);
        Screens.settle(0);
        assertTrue(Screens.texts(list.findViewById(R.id.pk_general)).contains("Pet Rotom"));
        assertTrue(Screens.texts(list.findViewById(R.id.pk_stats)).contains("HP"));
        // Back returns the panes to the record shown before, Meowth, instead of leaving the
        // screen.
        list.onBackPressed();
        Screens.settle(0);
        assertTrue(Screens.texts(list.findViewById(R.id.pk_general)).contains("Pet Meowth"));
        // Deleting from the pane drops the list to one row and removes the pk_general fragment
        // entirely.
        shadowOf(list).clickMenuItem(R.id.pk_delete);
        Screens.click(Screens.waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Screens.settle(0);
        assertEquals(1, rows.getCount());
        assertNull(list.getSupportFragmentManager().findFragmentById(R.id.pk_general));
    }

    @Test
    public void tappingStatRowTogglesHyperTraining() {
        PkViewActivity view = view(listWith("Meowth"), 0);
        View row = view.findViewById(R.id.atq_row);
        // A tap on a stat row switches hyper training for that stat and saves it at once; the gray
        // background marks it as on.
        Screens.click(row);
        assertEquals(Color.GRAY, ((ColorDrawable) row.getBackground()).getColor());
        long id = view.getIntent().getLongExtra("id", -1);
        assertTrue(stored(id).isHyperTrained(Stat.ATQ));
        // A second tap turns it off again in the store.
        Screens.click(row);
        assertFalse(stored(id).isHyperTrained(Stat.ATQ));
    }

    @Test
    public void editSavesEveryPage() {
        PkViewActivity view = view(listWith("Meowth"), 0);
        shadowOf(view).clickMenuItem(R.id.edit_pk);
        EditPkActivity edit = Screens.start(Screens.nextStarted(view));
        ViewPager pager = edit.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Level 150 is rejected: a toast appears, and the activity stays open, so nothing is
        // saved.
        Screens.type(edit, R.id.level, "150");
        shadowOf(edit).clickMenuItem(R.id.save);
        assertEquals(edit.getString(R.string.wrong_level_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        Screens.type(edit, R.id.level, "30");
        Screens.type(edit, R.id.move0, "Bite");
        // Page 3 holds the IV fields; the pager is moved and settled so that those views exist
        // before typing.
        pager.setCurrentItem(3);
        Screens.settle(0);
        Screens.type(edit, R.id.hp_field_max, "40");
        // 40 is over the field's upper bound and is replaced by 31.
        assertEquals("31", ((TextView) edit.findViewById(R.id.hp_field_max)).getText().toString());
        Screens.type(edit, R.id.hp_field_min, "20");
        shadowOf(edit).clickMenuItem(R.id.save);
        assertTrue(edit.isFinishing());
        Pokemon pk = stored(view.getIntent().getLongExtra("id", -1));
        assertEquals(30, pk.getLevel());
        assertEquals("Bite", pk.getMoves()[0].getName());
        // The saved HP IV range joins the typed minimum and the clamped maximum.
        assertEquals("20 - 31", pk.getIv(Stat.HP).toString());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenEditShowsAllPages() {
        listWith("Meowth");
        PokemonStore store = new PokemonStore(RuntimeEnvironment.getApplication());
        // The id is read from the store, because the edit screen is started directly and not
        // through the list.
        long id = ((Pokemon) store.loadAll().getFirst()).getId();
        store.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPkActivity.class).putExtra("id", id);
        EditPkActivity edit = Screens.start(intent);
        for (int page : new int[] {R.id.general, R.id.moves, R.id.ev, R.id.iv})
            assertTrue(edit.getSupportFragmentManager().findFragmentById(page).isAdded());
        Screens.type(edit, R.id.name, "Renamed");
        shadowOf(edit).clickMenuItem(R.id.save);
        assertEquals("Renamed", stored(id).getNickname());
    }

    @Test
    public void changeFormAndEvolutionSaveNewSpecies() {
        PkViewActivity view = view(listWith("Meowth", "Pikachu"), 0);
        // Meowth shows the change_form item; Pikachu, opened below, shows neither change_form nor
        // evolution.
        assertTrue(shadowOf(view).getOptionsMenu().findItem(R.id.change_form).isVisible());
        shadowOf(view).clickMenuItem(R.id.evolution);
        AlertDialog forms = Screens.waitForDialog();
        // Item 1 of the form list is chosen, then confirmed in a second dialog; the new species is
        // saved and shown in the open pager.
        shadowOf(forms.getListView()).performItemClick(1);
        Screens.settle(0);
        Screens.click(Screens.waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        long id = view.getIntent().getLongExtra("id", -1);
        assertEquals("Alolan Persian", stored(id).getSpecies().toString());
        assertTrue(Screens.texts(view.findViewById(R.id.pager)).contains("Alolan Persian"));

        // A new list is started from the view so that the second record can be opened from row 1.
        PkViewActivity pikachu = view(Screens.start(new Intent(view, PkListActivity.class)), 1);
        assertFalse(shadowOf(pikachu).getOptionsMenu().findItem(R.id.change_form).isVisible());
        assertFalse(shadowOf(pikachu).getOptionsMenu().findItem(R.id.evolution).isVisible());
    }

    @Test
    public void viewAndEditWorkAfterRotation() {
        PkListActivity list = listWith("Meowth");
        shadowOf((ListView) list.findViewById(android.R.id.list)).performItemClick(0);
        // recreate rebuilds the activity as a rotation would; the evolution and edit flows must
        // still work on the rebuilt instance.
        PkViewActivity view = Robolectric.buildActivity(PkViewActivity.class, Screens.nextStarted(list)).setup().recreate().get();
        shadowOf(view).clickMenuItem(R.id.evolution);
        shadowOf(Screens.waitForDialog().getListView()).performItemClick(1);
        Screens.settle(0);
        Screens.click(Screens.waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(Screens.texts(view.findViewById(R.id.pager)).contains("Alolan Persian"));

        shadowOf(view).clickMenuItem(R.id.edit_pk);
        // The edit screen is recreated too, before typing, so the saved nickname comes from the
        // rebuilt instance.
        EditPkActivity edit = Robolectric.buildActivity(EditPkActivity.class, Screens.nextStarted(view)).setup().recreate().get();
        Screens.type(edit, R.id.name, "Turned");
        shadowOf(edit).clickMenuItem(R.id.save);
        assertEquals("Turned", stored(view.getIntent().getLongExtra("id", -1)).getNickname());
    }

    @Test
    public void deleteClosesView() {
        PkViewActivity view = view(listWith("Meowth"), 0);
        shadowOf(view).clickMenuItem(R.id.pk_delete);
        // Confirming the delete finishes the view and removes the record, so stored returns null.
        Screens.click(Screens.waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(view.isFinishing());
        assertNull(stored(view.getIntent().getLongExtra("id", -1)));
    }
}
