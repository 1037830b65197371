/*
 * For each schema version from 1 to 9, deletes the "pdb" database, creates it with
 * PokeDatabaseHelper at that version and inserts one raw PK row. PokemonStore then opens the same
 * database, which brings it to the current schema, and the test checks that the row still loads
 * with its nickname, species 52 as Meowth, nature 4 as Adamant, and its IVs and EVs, and that a
 * new record can still be written.
 */
package zap.pokebreeder.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zap.pokebreeder.Screens;
import zap.pokebreeder.activities.EditPkActivity;
import zap.pokebreeder.stats.Pokemon;

/**
 * A database left by schema versions 1 to 9 opens and keeps its records.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void everyOldSchemaKeepsItsRecords() {
        Context context = RuntimeEnvironment.getApplication();
        for (int version = 1; version <= 9; version++) {
            // Deleting first makes each version start from an empty database.
            context.deleteDatabase("pdb");
            PokeDatabaseHelper old = new PokeDatabaseHelper(null, context, version);
            SQLiteDatabase db = old.getWritableDatabase();
            db.execSQL("INSERT INTO PK (name, species, nature, currentLevel, iv, ev) VALUES (?, ?, ?, ?, ?, ?)",
                    new Object[] {"Old " + version, 52, 4, 12, "0-31:31:0-31:0-31:0-31:0-31", "0:0:0:0:0:252"});
            old.close();

            PokemonStore store = new PokemonStore(context);
            Pokemon pk = (Pokemon) store.loadAll().getFirst();
            // Inserting the loaded record again checks that the upgraded schema accepts writes,
            // giving two rows.
            store.insert(pk);
            assertEquals(2, store.count());
            store.close();
            assertEquals("Old " + version, pk.getNickname());
            assertEquals("Meowth", pk.getSpecies().toString());
            assertEquals("Adamant", pk.getNature().toString());
            // The second IV field is a fixed 31 for Attack and the last EV field is 252 for Speed.
            assertEquals("31", pk.getIv(zap.pokebreeder.stats.Stat.ATQ).toString());
            assertEquals("252", pk.getEv(zap.pokebreeder.stats.Stat.SPD).toString());
        }
        // The upgrade leaves the new location column empty; the edit screen still opens on the record.
        Screens.start(new Intent(context, EditPkActivity.class).putExtra("id", 1L));
    }
}
