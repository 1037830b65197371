/*
 * Checks the rules the screens rest on with one DataLoader built on the Robolectric application:
 * form, nature, move, item and type lookups; localized names; the stat formula with nature
 * factors; and ValueRangeWatcher clamping. One test switches the JVM default locale to Spanish
 * part way through, and the later lookups in it read Spanish names.
 */
package zap.pokebreeder.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zap.pokebreeder.stats.Item;
import zap.pokebreeder.stats.ItemCategory;
import zap.pokebreeder.stats.Pokemon;
import zap.pokebreeder.stats.Species;
import zap.pokebreeder.stats.Stat;

/**
 * The rules the screens rest on: the data files as DataLoader reads them, the stat formulas with a
 * nature, and the range kept by the IV and EV fields.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final DataLoader loader = new DataLoader(RuntimeEnvironment.getApplication());

    @Test
    public void formsAreFoundByKeyNameLabelAndSpecies() {
        // Form key 10107 is the Alolan form of species 52; name and key lookups take the exact
        // display name, key lookup is case-sensitive, while searchForms ignores case and finds
        // both Meowth forms.
        Species alolan = loader.getForm(10107);
        assertEquals("Alolan Meowth", alolan.getDefaultName());
        assertEquals("pk_52_1", alolan.getResourceKey());
        assertEquals(alolan, loader.findFormByName("Alolan Meowth"));
        assertEquals(alolan, loader.findFormByKey("Alolan Meowth"));
        assertNull(loader.findFormByKey("alolan meowth"));
        assertEquals(2, loader.searchForms("MEOWTH").size());
        assertEquals(2, loader.getFormsById(52).size());
        assertTrue(loader.hasAlternateForms(52));
        assertFalse(loader.hasAlternateForms(25));
        assertTrue(loader.hasEvolutionForms(52));
        assertFalse(loader.hasEvolutionForms(53));
        assertEquals(90, alolan.getBaseStat(Stat.SPD));
        assertEquals(1, alolan.getEvYield(Stat.SPD));
        assertEquals(9, loader.getAllForms().size());
        // From here the Spanish locale changes toString and key lookup for forms, natures and
        // types.
        Locale.setDefault(new Locale("es"));
        assertEquals("Meowth de Alola", loader.findFormByKey("Meowth de Alola").toString());
        assertEquals("Firme", loader.getNature(4).toString());
        assertEquals("Eléctrico", loader.getType(13).toString());
    }

    @Test
    public void naturesMovesAndItemsAreRead() {
        assertEquals(25, loader.getAllNatures().size());
        assertEquals("Adamant", loader.findNatureByName("Adamant").getName());
        // Description lookup is case-sensitive; Adamant has id 4, the nature id the upgrade test
        // stores.
        assertEquals(4, loader.findNatureByDescription("Adamant").getId());
        assertNull(loader.findNatureByDescription("adamant"));
        assertEquals("Tackle", loader.getMove(33).getName());
        assertEquals(33, loader.findMoveByName("Tackle").getId());
        // There is no move with id 0, so the lookup gives null.
        assertNull(loader.getMove(0));
        assertEquals(3, loader.searchMoves("thunder").size());
        List<Item> items = loader.getItems(ItemCategory.EV_Enhancing);
        assertEquals(7, items.size());
        // The seven EV-enhancing items come back ordered by effect, 1 to 7.
        for (int i = 0; i < items.size(); i++)
            assertEquals(i + 1, items.get(i).getEffect());
        assertEquals(18, loader.getTypes().size());
    }

    /**
     * Species 52 with all IVs 31 and 252 EVs in the first two stats, which the comments below
     * trace as HP and Attack.
     */
    private Pokemon meowth(String nature) {
        Pokemon pk = new Pokemon();
        pk.setSpecies(loader.getForm(52));
        pk.setNature(loader.findNatureByName(nature));
        pk.setIvs("31:31:31:31:31:31");
        pk.setEvs("252:252:0:0:0:0");
        return pk;
    }

    @Test
    public void statsFollowTheFormulaAndTheNature() {
        // HP 40 at level 50: (80 + 31 + 63) * 50 / 100 + 50 + 10
        assertEquals("147", meowth("Adamant").getStatRange(Stat.HP, 50).toString());
        // Atk 45: (90 + 31 + 63) * 50 / 100 + 5 = 97, times 1.1, 1.0 or 0.9
        assertEquals("106", meowth("Adamant").getStatRange(Stat.ATQ, 50).toString());
        assertEquals("97", meowth("Hardy").getStatRange(Stat.ATQ, 50).toString());
        // Nature factors round down: 97 × 1.1 = 106.7 gives 106 and 97 × 0.9 = 87.3 gives 87.
        assertEquals("87", meowth("Modest").getStatRange(Stat.ATQ, 50).toString());
        // SpAtk 40 lowered by Adamant: (80 + 31) * 50 / 100 + 5 = 60, times 0.9
        assertEquals("54", meowth("Adamant").getStatRange(Stat.SPATQ, 50).toString());
        Pokemon open = meowth("Adamant");
        // IV ranges give a "low - high" text; equal ends print as a single number.
        open.setIvs("0-31:0-31:0-31:0-31:0-31:0-31");
        // (80 + 0 + 63) * 50 / 100 + 60 up to the 147 of IV 31
        assertEquals("131 - 147", open.getStatRange(Stat.HP, 50).toString());
    }

    @Test
    public void rangeWatcherKeepsFieldWithinBounds() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // The watcher clamps typed values to 0..31: 40 becomes 31, -3 becomes 0, and an empty
        // field stays empty.
        field.addTextChangedListener(new ValueRangeWatcher(field, 0, 31));
        field.setText("40");
        assertEquals("31", field.getText().toString());
        field.setText("-3");
        assertEquals("0", field.getText().toString());
        field.setText("17");
        assertEquals("17", field.getText().toString());
        field.setText("");
        assertEquals("", field.getText().toString());
    }
}
