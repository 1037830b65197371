/*
 * Creates and migrates the SQLite database file "pdb" through Android's SQLiteOpenHelper. The
 * platform calls onCreate when the file is new and onUpgrade when the version stored in the file
 * is lower than the one given to the constructor. onCreate builds exactly the table set of the
 * version this helper was constructed with, chosen from ten createTablesV methods. onUpgrade
 * ignores newVersion and brings PK from any stored version from 1 to 9 up to the version-10 column
 * set. It also drops the lookup tables, which schemas from version 8 on no longer contain.
 */
package zap.pokebreeder.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class PokeDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Store passed in at construction; final, so it cannot be repointed once the helper exists.
     */
    final PokemonStore owner;
    /**
     * Target schema version that onCreate switches on; it is the same value handed to the
     * superclass, so a new file gets the tables of the version the platform records for it.
     */
    private int version;

    /**
     * Nothing is opened here; SQLiteOpenHelper creates or upgrades the file on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public PokeDatabaseHelper(PokemonStore o, Context context, int version) {
        // The null CursorFactory gives the default cursor type, and this version is what the
        // platform compares with the stored one to pick onCreate or onUpgrade.
        super(context, "pdb", null, version);
        this.owner = o;
        this.version = version;
    }

    /**
     * Version 1 layout: PK keeps iv and ev as TEXT, PKS has a single name column, and NATURE has
     * only name_en and name_es.
     */
    private void createTablesV1(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PK (_id INTEGER PRIMARY KEY, name TEXT, " +
                "species INTEGER, nature INTEGER, currentLevel INTEGER, " +
                "iv TEXT, ev TEXT);");
        db.execSQL("CREATE TABLE PKS (_id INTEGER PRIMARY KEY, name TEXT, " +
                "nationalID INTEGER, johtoID INTEGER, hoennID INTEGER, " +
                "sinnohID INTEGER,teseliaID INTEGER, pe TEXT, base TEXT);");
        db.execSQL("CREATE TABLE NATURE (_id INTEGER PRIMARY KEY, " +
                "name_en TEXT, name_es TEXT, weak TEXT, strong TEXT);");
    }

    /**
     * Version 2 swaps the single PKS name for seven per-language name columns and adds female and
     * male as REAL; NATURE gains the same seven language columns, while PK is identical to version
     * 1.
     */
    private void createTablesV2(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PK (_id INTEGER PRIMARY KEY, name TEXT, " +
                "species INTEGER, nature INTEGER, currentLevel INTEGER, " +
                "iv TEXT, ev TEXT);");
        db.execSQL("CREATE TABLE PKS (_id INTEGER PRIMARY KEY, name_en TEXT, " +
                "name_es TEXT, name_ja TEXT, name_de TEXT, name_fr TEXT, " +
                "name_ko TEXT, name_zh TEXT, nationalID INTEGER, " +
                "johtoID INTEGER, hoennID INTEGER, sinnohID INTEGER," +
                "teseliaID INTEGER, female REAL, male REAL, " +
                "pe TEXT, base TEXT);");
        db.execSQL("CREATE TABLE NATURE (_id INTEGER PRIMARY KEY, " +
                "name_en TEXT, name_es TEXT, name_ja TEXT, name_de TEXT, " +
                "name_fr TEXT, name_ko TEXT, name_zh TEXT, weak TEXT, " +
                "strong TEXT);");
    }

    /**
     * Version 3 differs from version 2 only by gender at the end of PK.
     */
    private void createTablesV3(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PK (_id INTEGER PRIMARY KEY, name TEXT, " +
                "species INTEGER, nature INTEGER, currentLevel INTEGER, " +
                "iv TEXT, ev TEXT, gender TEXT);");
        db.execSQL("CREATE TABLE PKS (_id INTEGER PRIMARY KEY, name_en TEXT, " +
                "name_es TEXT, name_ja TEXT, name_de TEXT, name_fr TEXT, " +
                "name_ko TEXT, name_zh TEXT, nationalID INTEGER, " +
                "johtoID INTEGER, hoennID INTEGER, sinnohID INTEGER," +
                "teseliaID INTEGER, female REAL, male REAL, " +
                "pe TEXT, base TEXT);");
        db.execSQL("CREATE TABLE NATURE (_id INTEGER PRIMARY KEY, " +
                "name_en TEXT, name_es TEXT, name_ja TEXT, name_de TEXT, " +
                "name_fr TEXT, name_ko TEXT, name_zh TEXT, weak TEXT, " +
                "strong TEXT);");
    }

    /**
     * Version 4 puts iiv and pos before gender, while an upgraded version-3 table gets them
     * appended after gender, so PK columns should be read by name rather than by position.
     */
    private void createTablesV4(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PK (_id INTEGER PRIMARY KEY, name TEXT, " +
                "species INTEGER, nature INTEGER, currentLevel INTEGER, " +
                "iv TEXT, ev TEXT, iiv TEXT, pos INTEGER, gender TEXT);");
        db.execSQL("CREATE TABLE PKS (_id INTEGER PRIMARY KEY, name_en TEXT, " +
                "name_es TEXT, name_ja TEXT, name_de TEXT, name_fr TEXT, " +
                "name_ko TEXT, name_zh TEXT, nationalID INTEGER, " +
                "johtoID INTEGER, hoennID INTEGER, sinnohID INTEGER," +
                "teseliaID INTEGER, female REAL, male REAL, " +
                "pe TEXT, base TEXT);");
        db.execSQL("CREATE TABLE NATURE (_id INTEGER PRIMARY KEY, " +
                "name_en TEXT, name_es TEXT, name_ja TEXT, name_de TEXT, " +
                "name_fr TEXT, name_ko TEXT, name_zh TEXT, weak TEXT, " +
                "strong TEXT);");
    }

    /**
     * Version 5 appends four move columns to PK and adds a MOVE table with the same seven language
     * name columns as NATURE.
     */
    private void createTablesV5(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PK (_id INTEGER PRIMARY KEY, name TEXT, " +
                "species INTEGER, nature INTEGER, currentLevel INTEGER, " +
                "iv TEXT, ev TEXT, iiv TEXT, pos INTEGER, gender TEXT, " +
                "move0 INTEGER, move1 INTEGER, move2 INTEGER, " +
                "move3 INTEGER);");
        db.execSQL("CREATE TABLE PKS (_id INTEGER PRIMARY KEY, name_en TEXT, " +
                "name_es TEXT, name_ja TEXT, name_de TEXT, name_fr TEXT, " +
                "name_ko TEXT, name_zh TEXT, nationalID INTEGER, " +
                "johtoID INTEGER, hoennID INTEGER, sinnohID INTEGER," +
                "teseliaID INTEGER, female REAL, male REAL, " +
                "pe TEXT, base TEXT);");
        db.execSQL("CREATE TABLE NATURE (_id INTEGER PRIMARY KEY, " +
                "name_en TEXT, name_es TEXT, name_ja TEXT, name_de TEXT, " +
                "name_fr TEXT, name_ko TEXT, name_zh TEXT, weak TEXT, " +
                "strong TEXT);");
        db.execSQL("CREATE TABLE MOVE (_id INTEGER PRIMARY KEY, " +
                "name_en TEXT, name_es TEXT, name_ja TEXT, " +
                "name_de TEXT, name_fr TEXT, name_ko TEXT, " +
                "name_zh TEXT)");
    }

    /**
     * Version 6 appends trainerID, originalTrainer and comments to PK; the other three tables
     * match version 5.
     */
    private void createTablesV6(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PK (_id INTEGER PRIMARY KEY, name TEXT, " +
                "species INTEGER, nature INTEGER, currentLevel INTEGER, " +
                "iv TEXT, ev TEXT, iiv TEXT, pos INTEGER, gender TEXT, " +
                "move0 INTEGER, move1 INTEGER, move2 INTEGER, " +
                "move3 INTEGER, trainerID INTEGER, " +
                "originalTrainer TEXT, comments TEXT);");
        db.execSQL("CREATE TABLE PKS (_id INTEGER PRIMARY KEY, name_en TEXT, " +
                "name_es TEXT, name_ja TEXT, name_de TEXT, name_fr TEXT, " +
                "name_ko TEXT, name_zh TEXT, nationalID INTEGER, " +
                "johtoID INTEGER, hoennID INTEGER, sinnohID INTEGER," +
                "teseliaID INTEGER, female REAL, male REAL, " +
                "pe TEXT, base TEXT);");
        db.execSQL("CREATE TABLE NATURE (_id INTEGER PRIMARY KEY, " +
                "name_en TEXT, name_es TEXT, name_ja TEXT, name_de TEXT, " +
                "name_fr TEXT, name_ko TEXT, name_zh TEXT, weak TEXT, " +
                "strong TEXT);");
        db.execSQL("CREATE TABLE MOVE (_id INTEGER PRIMARY KEY, " +
                "name_en TEXT, name_es TEXT, name_ja TEXT, " +
                "name_de TEXT, name_fr TEXT, name_ko TEXT, " +
                "name_zh TEXT)");
    }

    /**
     * Version 7 appends pokerus, shiny and item; SQLite ignores the (1) size, so pokerus and shiny
     * get ordinary INTEGER affinity. PKS also gains img right after _id.
     */
    private void createTablesV7(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PK (_id INTEGER PRIMARY KEY, name TEXT, " +
                "species INTEGER, nature INTEGER, currentLevel INTEGER, " +
                "iv TEXT, ev TEXT, iiv TEXT, pos INTEGER, gender TEXT, " +
                "move0 INTEGER, move1 INTEGER, move2 INTEGER, " +
                "move3 INTEGER, trainerID INTEGER, " +
                "originalTrainer TEXT, comments TEXT, pokerus INTEGER(1), " +
                "shiny INTEGER(1), item INTEGER);");
        db.execSQL("CREATE TABLE PKS (_id INTEGER PRIMARY KEY, img TEXT, " +
                "name_en TEXT, name_es TEXT, name_ja TEXT, name_de TEXT, " +
                "name_fr TEXT, name_ko TEXT, name_zh TEXT, nationalID INTEGER, " +
                "johtoID INTEGER, hoennID INTEGER, sinnohID INTEGER," +
                "teseliaID INTEGER, female REAL, male REAL, " +
                "pe TEXT, base TEXT);");
        db.execSQL("CREATE TABLE NATURE (_id INTEGER PRIMARY KEY, " +
                "name_en TEXT, name_es TEXT, name_ja TEXT, name_de TEXT, " +
                "name_fr TEXT, name_ko TEXT, name_zh TEXT, weak TEXT, " +
                "strong TEXT);");
        db.execSQL("CREATE TABLE MOVE (_id INTEGER PRIMARY KEY, " +
                "name_en TEXT, name_es TEXT, name_ja TEXT, " +
                "name_de TEXT, name_fr TEXT, name_ko TEXT, " +
                "name_zh TEXT)");
    }

    /**
     * From version 8 on only PK is created, matching the DROP statements for PKS, NATURE and MOVE
     * in onUpgrade.
     */
    private void createTablesV8(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PK (_id INTEGER PRIMARY KEY, name TEXT, " +
                "species INTEGER, nature INTEGER, currentLevel INTEGER, " +
                "iv TEXT, ev TEXT, iiv TEXT, pos INTEGER, gender TEXT, " +
                "move0 INTEGER, move1 INTEGER, move2 INTEGER, " +
                "move3 INTEGER, trainerID INTEGER, " +
                "originalTrainer TEXT, comments TEXT, pokerus INTEGER(1), " +
                "shiny INTEGER(1), item INTEGER);");
    }

    /**
     * Version 9 adds itemStr and abilityStr as TEXT next to the integer item column.
     */
    private void createTablesV9(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PK (_id INTEGER PRIMARY KEY, name TEXT, " +
                "species INTEGER, nature INTEGER, currentLevel INTEGER, " +
                "iv TEXT, ev TEXT, iiv TEXT, pos INTEGER, gender TEXT, " +
                "move0 INTEGER, move1 INTEGER, move2 INTEGER, " +
                "move3 INTEGER, trainerID INTEGER, " +
                "originalTrainer TEXT, comments TEXT, pokerus INTEGER(1), " +
                "shiny INTEGER(1), item INTEGER, itemStr TEXT, " +
                "abilityStr TEXT);");
    }

    /**
     * Version 10 appends location, giving PK 23 columns; every onUpgrade case ends with this same
     * column set, though the order can differ after ALTER TABLE.
     */
    private void createTablesV10(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PK (_id INTEGER PRIMARY KEY, name TEXT, " +
                "species INTEGER, nature INTEGER, currentLevel INTEGER, " +
                "iv TEXT, ev TEXT, iiv TEXT, pos INTEGER, gender TEXT, " +
                "move0 INTEGER, move1 INTEGER, move2 INTEGER, " +
                "move3 INTEGER, trainerID INTEGER, " +
                "originalTrainer TEXT, comments TEXT, pokerus INTEGER(1), " +
                "shiny INTEGER(1), item INTEGER, itemStr TEXT, " +
                "abilityStr TEXT, location TEXT);");
    }

    /**
     * Runs only when the database file does not exist yet; existing files go through onUpgrade
     * instead.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Cases run from newest to oldest and each ends in break, so exactly one schema is built;
        // a version outside 1 to 10 matches no case and the new database gets no tables.
        switch (version) {
            case 10:
                createTablesV10(db);
                break;
            case 9:
                createTablesV9(db);
                break;
            case 8:
                createTablesV8(db);
                break;
            case 7:
                createTablesV7(db);
                break;
            case 6:
                createTablesV6(db);
                break;
            case 5:
                createTablesV5(db);
                break;
            case 4:
                createTablesV4(db);
                break;
            case 3:
                createTablesV3(db);
                break;
            case 2:
                createTablesV2(db);
                break;
            case 1:
                createTablesV1(db);
                break;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each case adds the PK columns missing from the old schema and drops
        // the tables that are no longer kept in this database.
        switch (oldVersion) {
            // Version 1 has 7 PK columns, so all 16 later columns are added here to reach 23.
            case 1:
                db.execSQL("ALTER TABLE PK ADD COLUMN gender TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN iiv TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN pos INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move0 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move1 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move2 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move3 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN trainerID INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN originalTrainer TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN comments TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN pokerus INTEGER(1);");
                db.execSQL("ALTER TABLE PK ADD COLUMN shiny INTEGER(1);");
                db.execSQL("ALTER TABLE PK ADD COLUMN item INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN itemStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN abilityStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN location TEXT;");
                // DROP TABLE has no IF EXISTS, so an SQL error is raised if the table is absent;
                // these drops rely on the stored version having created PKS and NATURE.
                db.execSQL("DROP TABLE PKS;");
                db.execSQL("DROP TABLE NATURE;");
                break;
            // Version 2 has the same PK as version 1, so the same 16 columns are added; its PKS
            // and NATURE differ from version 1 but are dropped the same way.
            case 2:
                db.execSQL("ALTER TABLE PK ADD COLUMN gender TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN iiv TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN pos INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move0 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move1 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move2 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move3 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN trainerID INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN originalTrainer TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN comments TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN pokerus INTEGER(1);");
                db.execSQL("ALTER TABLE PK ADD COLUMN shiny INTEGER(1);");
                db.execSQL("ALTER TABLE PK ADD COLUMN item INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN itemStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN abilityStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN location TEXT;");
                db.execSQL("DROP TABLE PKS;");
                db.execSQL("DROP TABLE NATURE;");
                break;
            // Version 3 already has gender, so the list starts at iiv: 8 existing columns plus 15
            // gives 23.
            case 3:
                db.execSQL("ALTER TABLE PK ADD COLUMN iiv TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN pos INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move0 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move1 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move2 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move3 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN trainerID INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN originalTrainer TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN comments TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN pokerus INTEGER(1);");
                db.execSQL("ALTER TABLE PK ADD COLUMN shiny INTEGER(1);");
                db.execSQL("ALTER TABLE PK ADD COLUMN item INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN itemStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN abilityStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN location TEXT;");
                db.execSQL("DROP TABLE PKS;");
                db.execSQL("DROP TABLE NATURE;");
                break;
            // Version 4 already has iiv, pos and gender, so 13 columns are added to its 10.
            case 4:
                db.execSQL("ALTER TABLE PK ADD COLUMN move0 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move1 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move2 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN move3 INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN trainerID INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN originalTrainer TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN comments TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN pokerus INTEGER(1);");
                db.execSQL("ALTER TABLE PK ADD COLUMN shiny INTEGER(1);");
                db.execSQL("ALTER TABLE PK ADD COLUMN item INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN itemStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN abilityStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN location TEXT;");
                db.execSQL("DROP TABLE PKS;");
                db.execSQL("DROP TABLE NATURE;");
                break;
            // Worked example: a version-5 file has 14 PK columns, and nine ALTERs take it to 23.
            case 5:
                db.execSQL("ALTER TABLE PK ADD COLUMN trainerID INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN originalTrainer TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN comments TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN pokerus INTEGER(1);");
                db.execSQL("ALTER TABLE PK ADD COLUMN shiny INTEGER(1);");
                db.execSQL("ALTER TABLE PK ADD COLUMN item INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN itemStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN abilityStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN location TEXT;");
                db.execSQL("DROP TABLE PKS;");
                db.execSQL("DROP TABLE NATURE;");
                // MOVE first appears in version 5, so only this case and the next two drop it, and
                // versions 1 to 4 never touch it.
                db.execSQL("DROP TABLE MOVE;");
                break;
            // Version 6 already has the trainer and comments columns, leaving six to add: 17 plus
            // 6 gives 23.
            case 6:
                db.execSQL("ALTER TABLE PK ADD COLUMN pokerus INTEGER(1);");
                db.execSQL("ALTER TABLE PK ADD COLUMN shiny INTEGER(1);");
                db.execSQL("ALTER TABLE PK ADD COLUMN item INTEGER;");
                db.execSQL("ALTER TABLE PK ADD COLUMN itemStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN abilityStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN location TEXT;");
                db.execSQL("DROP TABLE PKS;");
                db.execSQL("DROP TABLE NATURE;");
                db.execSQL("DROP TABLE MOVE;");
                break;
            // Versions 7 and 8 share the same PK of 20 columns, so both add the same three; only
            // version 7 still holds lookup tables to drop.
            case 7:
                db.execSQL("ALTER TABLE PK ADD COLUMN itemStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN abilityStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN location TEXT;");
                db.execSQL("DROP TABLE PKS;");
                db.execSQL("DROP TABLE NATURE;");
                db.execSQL("DROP TABLE MOVE;");
                break;
            // Version 8 created only PK, so nothing is dropped.
            case 8:
                db.execSQL("ALTER TABLE PK ADD COLUMN itemStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN abilityStr TEXT;");
                db.execSQL("ALTER TABLE PK ADD COLUMN location TEXT;");
                break;
            // Version 9 lacks only location: 22 plus 1 gives 23.
            case 9:
                db.execSQL("ALTER TABLE PK ADD COLUMN location TEXT;");
                break;
            // A stored version of 10 or more, or below 1, lands here and changes nothing. Since
            // newVersion is never read, if the target goes above 10, a file stored at version 10
            // passes through this method unchanged.
            default:
                break;
        }
    }
}
