/*
 * Robolectric tests of backup and restore through the list's options menu. backUp saves through
 * the db_save item and finds the single .bak file in external storage. restore picks that file
 * from the db_load dialog and answers the follow-up dialog. records reads the database through a
 * fresh PokemonStore, so states before and after can be compared as lists of strings.
 */
package zap.pokebreeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zap.pokebreeder.activities.PkListActivity;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.stats.Pokemon;

/**
 * Backup from the list menu, and restore into a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    private PkListActivity openList() {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), PkListActivity.class));
    }

    /**
     * Every stored field of every record, in the list's order.
     */
    private List<String> records() {
        // Each call opens and closes its own store, so records can be called many times within one
        // test.
        PokemonStore store = new PokemonStore(RuntimeEnvironment.getApplication());
        List<String> records = new ArrayList<>();
        for (Object o : store.loadAll()) {
            Pokemon pk = (Pokemon) o;
            // Only the first move slot goes into the string, so the other three move slots are not
            // compared.
            records.add(pk.getNickname() + "|" + pk.getSpecies() + "|" + pk.getNature() + "|" + pk.getLevel() + "|"
                    + pk.getGender() + "|" + pk.getMoves()[0] + "|" + pk.getTrainerId() + "|" + pk.getOriginalTrainer()
                    + "|" + pk.getComments() + "|" + pk.hasPokerus() + "|" + pk.isShiny() + "|" + pk.serializeIvs()
                    + "|" + pk.serializeHyperTrained() + "|" + pk.serializeEvs() + "|" + pk.getItem() + "|" + pk.getAbility()
                    + "|" + pk.getLocation());
        }
        store.close();
        return records;
    }

    private void restore(PkListActivity list, int answer) {
        shadowOf(list).clickMenuItem(R.id.db_load);
        AlertDialog files = Screens.waitForDialog();
        // Exactly one file is expected, because each test makes a single backup.
        assertEquals(1, files.getListView().getCount());
        shadowOf(files.getListView()).performItemClick(0);
        // Runs pending work so that the second dialog exists before waitForDialog looks for it.
        Screens.settle(0);
        // The answer decides the restore mode: in restoreMergesOrClears the negative button keeps
        // the current records and the positive button replaces them.
        Screens.click(Screens.waitForDialog().getButton(answer));
        Screens.settle(500);
    }

    private File backUp(PkListActivity list) {
        shadowOf(list).clickMenuItem(R.id.db_save);
        Screens.settle(500);
        // Matches by suffix only; the name prefix and the toast's absolute path are checked just
        // below.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".bak"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("pokebreeder_"));
        assertEquals(list.getString(R.string.db_saved, saved[0].getAbsolutePath()), ShadowToast.getTextOfLatestToast());
        return saved[0];
    }

    @Test
    public void backupRestoresIntoFreshInstall() {
        Screens.addRecord("Whiskers", "Alolan Meowth", "Timid", "20");
        Screens.addRecord("Sparky", "Wash Rotom", "Modest", "40");
        List<String> before = records();
        File backup = backUp(openList());

        // Deleting "pdb" stands for a fresh install, so a merge restore into the empty store must
        // rebuild exactly the list read before.
        RuntimeEnvironment.getApplication().deleteDatabase("pdb");
        PkListActivity list = openList();
        restore(list, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(before, records());
        // The visible list shows both restored rows, not only the store.
        assertEquals(2, ((ListView) list.findViewById(android.R.id.list)).getCount());
        assertEquals(list.getString(R.string.db_loaded, backup.getAbsolutePath()), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreMergesOrClears() {
        Screens.addRecord("Whiskers", "Meowth", "Timid", "20");
        backUp(openList());
        Screens.addRecord("Sparky", "Rotom", "Modest", "40");

        restore(openList(), AlertDialog.BUTTON_NEGATIVE);
        // Merging keeps Whiskers and Sparky and adds the backed-up Whiskers as a third record,
        // even though a Whiskers already exists.
        assertEquals(3, records().size());
        restore(openList(), AlertDialog.BUTTON_POSITIVE);
        // Clearing first leaves only the backed-up record, and the prefix check covers nickname,
        // species, nature and level.
        assertEquals(1, records().size());
        assertTrue(records().get(0).startsWith("Whiskers|Meowth|Timid|20"));
    }
}
