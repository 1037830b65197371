/*
 * Robolectric tests of the IV calculator and EV training screens. openFromMenu adds a level 12
 * Adamant Meowth, opens it from the list and starts the screen behind a menu item of the record
 * view. It also stores the record's id, which stored later uses to read what the screen saved. The
 * expected numbers come from the stat and EV arithmetic traced in the comments.
 */
package zap.pokebreeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zap.pokebreeder.activities.EvTrainingActivity;
import zap.pokebreeder.activities.IvCalcActivity;
import zap.pokebreeder.activities.PkListActivity;
import zap.pokebreeder.activities.PkViewActivity;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.stats.Pokemon;
import zap.pokebreeder.stats.Stat;

/**
 * The IV calculator and EV training, opened from the record's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class CalcTest {

    /**
     * Set by openFromMenu from the view's "id" extra; stored reads it, so stored only makes sense
     * after openFromMenu.
     */
    private long id;

    /**
     * Adds a level 12 Adamant Meowth and opens the screen that the record's menu item starts.
     */
    private <T extends android.app.Activity> T openFromMenu(int item) {
        Screens.addRecord("Whiskers", "Meowth", "Adamant", "12");
        PkListActivity list = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PkListActivity.class));
        shadowOf((android.widget.ListView) list.findViewById(android.R.id.list)).performItemClick(0);
        PkViewActivity view = Screens.start(Screens.nextStarted(list));
        id = view.getIntent().getLongExtra("id", -1);
        shadowOf(view).clickMenuItem(item);
        return Screens.start(Screens.nextStarted(view));
    }

    private Pokemon stored() {
        // A new store for each read, so every assert sees what the screen has already written.
        PokemonStore store = new PokemonStore(RuntimeEnvironment.getApplication());
        try {
            return store.findPokemon(id);
        } finally {
            store.close();
        }
    }

    private String text(android.app.Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    @Test
    public void ivCalculatorNarrowsUndoesAndResets() {
        IvCalcActivity calc = openFromMenu(R.id.ivcalc);
        assertEquals("12", text(calc, R.id.level_field));
        Spinner hp = calc.findViewById(R.id.hp_field);
        // HP 40 at level 12: (80 + IV) * 12 / 100 + 22, so 31 to 35
        assertEquals(31, hp.getAdapter().getItem(0));
        // Integer division: IV 0 gives 80 * 12 = 960, /100 = 9, + 22 = 31; IV 31 gives 111 * 12 =
        // 1332, /100 = 13, + 22 = 35.
        assertEquals(35, hp.getAdapter().getItem(hp.getAdapter().getCount() - 1));
        // Submits with the spinner on its first entry, 31; IV 3 gives 996 / 100 = 9 and so 31,
        // while IV 4 gives 1008 / 100 = 10 and so 32.
        Screens.click(calc.findViewById(R.id.submit_button));
        // 31 holds for IVs 0 to 3 only
        assertEquals("0 - 3", stored().getIv(Stat.HP).toString());
        // Every narrowed range gives a single stat at 13, so the calculator goes on to 14
        assertEquals("14", text(calc, R.id.level_field));
        // Undo goes back to level 12 and shows the full HP range again.
        Screens.click(calc.findViewById(R.id.undo));
        assertEquals("12", text(calc, R.id.level_field));
        assertEquals("0 - 31", text(calc, R.id.hp_iv));
        // Skip moves up one level (12 to 13) without narrowing anything.
        Screens.click(calc.findViewById(R.id.skip));
        assertEquals("13", text(calc, R.id.level_field));
        Screens.click(calc.findViewById(R.id.submit_button));
        // After a submit at level 13, the reset_hp item widens HP back to 0 - 31.
        shadowOf(calc).clickMenuItem(R.id.reset_hp);
        assertEquals("0 - 31", text(calc, R.id.hp_iv));
    }

    @Test
    public void ivCalculatorClosesWhenEveryIvIsKnown() {
        IvCalcActivity calc = openFromMenu(R.id.ivcalc);
        // Capped at 100 submits, so a calculator that never finishes fails the assert instead of
        // looping forever; each submit takes the lowest values, so every IV narrows to 0.
        for (int i = 0; i < 100 && !calc.isFinishing(); i++)
            Screens.click(calc.findViewById(R.id.submit_button));
        assertTrue(calc.isFinishing());
        assertEquals(calc.getString(R.string.iv_finished_msg), ShadowToast.getTextOfLatestToast());
        for (Stat stat : Stat.values())
            assertEquals("0", stored().getIv(stat).toString());
    }

    @Test
    public void evTrainingShowsGainsAndSavesThem() {
        EvTrainingActivity training = openFromMenu(R.id.ev_training);
        // The victories field starts at 0, so nothing is gained before an enemy and a count are
        // entered.
        assertEquals("0", text(training, R.id.victories_field));
        Screens.type(training, R.id.enemy_field, "Pikachu");
        Screens.type(training, R.id.victories_field, "3");
        TableRow gained = training.findViewById(R.id.current_ev_row);
        // Pikachu gives 2 Spd EVs a win: 3 wins make 6, and 510 - 6 leaves the 504 checked next.
        assertEquals("6", ((TextView) gained.getChildAt(0)).getText().toString());
        assertEquals("504", text(training, R.id.total_remaining_ev_field));
        Screens.click(training.findViewById(R.id.pokerus_field));
        Screens.type(training, R.id.item_field, "Power Anklet");
        // The increment raises victories from 3 to 4; the gain becomes (2 + 4) * 2 * 4 = 48,
        // leaving 510 - 48 = 462.
        Screens.click(training.findViewById(R.id.victories_inc));
        // (2 + 4) doubled by pokerus, four times
        assertEquals("48", ((TextView) gained.getChildAt(0)).getText().toString());
        assertEquals("462", text(training, R.id.total_remaining_ev_field));
        Screens.click(training.findViewById(R.id.submit));
        assertTrue(training.isFinishing());
        // Submitting writes the gained Spd EVs and the pokerus flag to the record and closes the
        // screen.
        assertEquals("48", stored().getEv(Stat.SPD).toString());
        assertTrue(stored().hasPokerus());
    }

    @Test
    public void evTrainingStopsAtTheCaps() {
        EvTrainingActivity training = openFromMenu(R.id.ev_training);
        Screens.type(training, R.id.enemy_field, "Wash Rotom");
        Screens.type(training, R.id.item_field, "Macho Brace");
        Screens.type(training, R.id.victories_field, "200");
        TableRow gained = training.findViewById(R.id.current_ev_row);
        // 1 SpAtk and 1 Spd a win, doubled by the brace: 255 each, 510 in all
        assertEquals("255", ((TextView) gained.getChildAt(0)).getText().toString());
        assertEquals("255", ((TextView) gained.getChildAt(1)).getText().toString());
        // Without the cap, 200 wins would give 400 to each stat; after capping, 255 + 255 = 510
        // leaves 0.
        assertEquals("0", text(training, R.id.total_remaining_ev_field));
        Screens.click(training.findViewById(R.id.submit));
        // Only the SpAtk value is read back from the store.
        assertEquals("255", stored().getEv(Stat.SPATQ).toString());
    }
}
