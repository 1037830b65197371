/*
 * Keeps Pokemon records in a SQLite table named PK and converts them to and from gzip-compressed
 * JSON, one object per line. The constructor opens one writable database through the helper, and
 * every query, insert, update and delete afterwards runs on that handle until close is called.
 * readPokemon turns a cursor row into a Pokemon by column position in the order of COLUMNS, while
 * insert and update write columns by name. Export walks loadAll; import resolves species, nature
 * and moves by name through DataLoader and inserts each record with a position after the current
 * row count.
 */
package zap.pokebreeder.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import zap.pokebreeder.stats.Gender;
import zap.pokebreeder.stats.Move;
import zap.pokebreeder.stats.Pokemon;

public class PokemonStore
{
	/**
	 * readPokemon reads these columns by index, so their order must match its ptr sequence: for
	 * example, index 5 is "iv" and index 19 is "item". Reordering or adding a column means
	 * changing both places.
	 */
	private static final String[] COLUMNS = {
		"_id", "name", "species", "nature", "currentLevel",
		"iv", "ev", "iiv", "gender", "pos",
		"move0", "move1", "move2", "move3",
		"trainerID", "originalTrainer", "comments", "pokerus", "shiny",
		"item", "itemStr", "abilityStr", "location"
	};

	private final PokeDatabaseHelper dbHelper;
	private DataLoader lookup;

	private SQLiteDatabase db;

	public PokemonStore(Context context)
	{
		this.lookup = new DataLoader(context);

		dbHelper = new PokeDatabaseHelper(this, context, 10);

		// The database stays open for the life of the store, and close() releases it.
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * The cursor must already be on a row. ptr advances once per column, so the 23 reads line up
	 * with COLUMNS. Species, nature and moves are stored as numbers and turned back into objects
	 * through lookup.
	 */
	private Pokemon readPokemon(Cursor c)
	{
		Pokemon poke = new Pokemon();
		int ptr = 0;
		poke.setId(c.getLong(ptr++));
		poke.setNickname(c.getString(ptr++));

		poke.setSpecies(lookup.getForm(c.getInt(ptr++)));
		poke.setNature(lookup.getNature(c.getInt(ptr++)));

		poke.setLevel(c.getInt(ptr++));
		poke.setIvs(c.getString(ptr++));
		poke.setEvs(c.getString(ptr++));
		poke.setHyperTrainedFlags(c.getString(ptr++));

		// A null gender skips setGender, so the Pokemon keeps its own default. Text that is not a
		// Gender constant name makes valueOf throw IllegalArgumentException.
		String g = c.getString(ptr++);
		if(g != null)
			poke.setGender(Gender.valueOf(g));

		// The "pos" column holds the position, which is also the sort key for loadAll.
		poke.setPosition(c.getInt(ptr++));

		Move[] moves = poke.getMoves();
		// Fills move0 to move3 in place; a stored -1 goes to getMove as is.
		for(int i=0; i<moves.length; i++)
		{
			moves[i] = lookup.getMove(c.getInt(ptr++));
		}

		poke.setTrainerId(c.getInt(ptr++));
		poke.setOriginalTrainer(c.getString(ptr++));
		poke.setComments(c.getString(ptr++));
		// The flags are stored as 1 or 0, and any stored value other than 1 reads as false.
		poke.setPokerus(c.getInt(ptr++) == 1);
		poke.setShiny(c.getInt(ptr++) == 1);
		// the "item" column is not read
		ptr++;
		poke.setItem(c.getString(ptr++));
		poke.setAbility(c.getString(ptr++));
		poke.setLocation(c.getString(ptr++));

		return poke;
	}

	public Pokemon findPokemon(long id)
	{
		Pokemon pk = null;
		Cursor c = null;
		try
		{
			// The id is a long, so concatenating it into the selection adds only digits and a
			// minus sign. If no row matches, pk stays null.
			c = db.query("PK", COLUMNS, "_id=" + id, null, null, null, null);
			if(c.moveToFirst())
			{
				pk = readPokemon(c);
			}
		}
		finally
		{
			// The finally block closes the cursor even when readPokemon throws.
			if(c != null && !c.isClosed())
			{
				c.close();
			}
		}
		return pk;
	}

	public void close()
	{
		if(db != null)
		{
			db.close();
		}
	}

	/**
	 * The database id and position are not exported, and importJson assigns fresh ones. A record
	 * whose put throws JSONException is logged and skipped before any of its bytes are written, so
	 * the file holds only complete lines.
	 */
	public void exportJson(File jsonFile) throws IOException
	{
		GZIPOutputStream outputStream = new GZIPOutputStream(new FileOutputStream(jsonFile));

		JSONObject json;

		for (Pokemon pokemon : (LinkedList<Pokemon>) loadAll())
		{
			try
			{
				json = new JSONObject();

				json.put("name", pokemon.getNickname());
				json.put("species", pokemon.getSpecies().getDefaultName());
				json.put("nature", pokemon.getNature().getName());
				json.put("currentLevel", pokemon.getLevel());
				json.put("gender", pokemon.getGender().name());
				// A missing move is written as the text "null", which importJson later passes to
				// findMoveByName.
				json.put("move0", pokemon.getMoves()[0] == null?"null":pokemon.getMoves()[0].getName());
				json.put("move1", pokemon.getMoves()[1] == null?"null":pokemon.getMoves()[1].getName());
				json.put("move2", pokemon.getMoves()[2] == null?"null":pokemon.getMoves()[2].getName());
				json.put("move3", pokemon.getMoves()[3] == null?"null":pokemon.getMoves()[3].getName());
				json.put("trainerID", pokemon.getTrainerId());
				json.put("originalTrainer", pokemon.getOriginalTrainer());
				// The JSON keys follow the column names, and importJson reads the same keys.
				json.put("comments", pokemon.getComments());
				json.put("pokerus", pokemon.hasPokerus());
				json.put("shiny", pokemon.isShiny());

				json.put("iv", pokemon.serializeIvs());
				json.put("iiv", pokemon.serializeHyperTrained());
				json.put("ev", pokemon.serializeEvs());

				json.put("itemStr", pokemon.getItem());
				json.put("abilityStr", pokemon.getAbility());
				json.put("location", pokemon.getLocation());

				// getBytes uses the default charset, and importJson reads through an
				// InputStreamReader with the default charset, so both sides match on the same
				// device.
				outputStream.write(json.toString().getBytes());
				outputStream.write("\n".getBytes());
			}
			catch (JSONException je)
			{
				Log.e("PB", "Exception dumping the pk", je);
			}
		}
		outputStream.close();
	}

	public void importJson(File jsonFile, boolean deleteExisting) throws IOException
	{
		if(deleteExisting)
		{	// Clean existing PK
			// Rows are deleted one at a time through delete, which also sets each loaded object's
			// id to -1.
			for (Pokemon pokemon : (LinkedList<Pokemon>) loadAll())
			{
				delete(pokemon);
			}

		}

		GZIPInputStream inputStream = new GZIPInputStream(new FileInputStream(jsonFile));
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

		// Positions continue after the rows already stored, so imported records sort last. For
		// example, with 3 rows present, three good lines get positions 3, 4 and 5. A line that
		// throws before setPosition does not use up a position.
		long sequence = count();
		String pkLine;

		while ((pkLine = reader.readLine()) != null)
		{
			try
			{
				JSONObject imported = new JSONObject(pkLine);

				Pokemon generated = new Pokemon();
				generated.setNickname(imported.getString("name"));
				generated.setSpecies(lookup.findFormByName(imported.getString("species")));
				generated.setNature(lookup.findNatureByName(imported.getString("nature")));
				generated.setLevel(imported.getInt("currentLevel"));
				generated.setGender(Gender.valueOf(imported.getString("gender")));
				generated.getMoves()[0] = lookup.findMoveByName(imported.getString("move0"));
				generated.getMoves()[1] = lookup.findMoveByName(imported.getString("move1"));
				generated.getMoves()[2] = lookup.findMoveByName(imported.getString("move2"));
				generated.getMoves()[3] = lookup.findMoveByName(imported.getString("move3"));
				generated.setTrainerId(imported.getInt("trainerID"));
				generated.setOriginalTrainer(imported.getString("originalTrainer"));
				generated.setComments(imported.getString("comments"));
				generated.setPokerus(imported.getBoolean("pokerus"));
				generated.setShiny(imported.getBoolean("shiny"));
				generated.setIvs(imported.getString("iv"));
				generated.setHyperTrainedFlags(imported.getString("iiv"));
				generated.setEvs(imported.getString("ev"));

				// These three keys are optional, so dumps without them still import. Every other
				// key is required, and a missing one throws JSONException, which skips the line.
				if(imported.has("itemStr"))
					generated.setItem(imported.getString("itemStr"));
				if(imported.has("abilityStr"))
					generated.setAbility(imported.getString("abilityStr"));
				if(imported.has("location"))
					generated.setLocation(imported.getString("location"));

				generated.setPosition(sequence++);

				insert(generated);
			}
			catch (JSONException je)
			{
				Log.e("PB", "Exception reading the pk dump", je);
			}
		}
		reader.close();
		inputStream.close();
	}

	public void insert(Pokemon poke)
	{
		ContentValues values = new ContentValues();
		values.put("name", poke.getNickname());
		values.put("species", poke.getSpecies().getDexNumber());
		values.put("nature", poke.getNature().getId());
		values.put("currentLevel", poke.getLevel());

		values.put("iv", poke.serializeIvs());
		values.put("ev", poke.serializeEvs());
		values.put("iiv", poke.serializeHyperTrained());

		values.put("pos", poke.getPosition());
		values.put("gender", poke.getGender().name());
		values.put("trainerID", poke.getTrainerId());
		values.put("originalTrainer", poke.getOriginalTrainer());
		values.put("comments", poke.getComments());
		values.put("pokerus", poke.hasPokerus() ? 1 : 0);
		values.put("shiny", poke.isShiny() ? 1 : 0);
		values.put("itemStr", poke.getItem());
		values.put("abilityStr", poke.getAbility());
		values.put("location", poke.getLocation());

		// An empty move slot is stored as -1, and readPokemon passes that value to getMove
		// unchanged.
		Move[] moves = poke.getMoves();
		for(int i=0; i<moves.length; i++)
		{
			if(moves[i] != null)
				values.put("move" + i, moves[i].getId());
			else
				values.put("move" + i, -1);
		}

		// The new row id becomes the record's id, which update and delete use as the key.
		poke.setId(db.insert("PK", null, values));
	}

	/**
	 * Rows are sorted by pos ascending, and an empty table gives an empty list. The list is raw,
	 * and callers cast it to LinkedList<Pokemon>.
	 */
	public LinkedList loadAll()
	{
		LinkedList pks = new LinkedList();
		Cursor c = null;
		try
		{
			c = db.query("PK", COLUMNS, null, null, null, null, "pos");
			while(c.moveToNext())
			{
				Pokemon poke = readPokemon(c);
				pks.add(poke);
			}
		}
		finally
		{
			if(c != null && !c.isClosed())
			{
				c.close();
			}
		}
		return pks;
	}

	/**
	 * Writes the same columns as insert, including pos, to the row whose _id equals the record's
	 * id. After delete has set the id to -1, no row matches and nothing changes.
	 */
	public void update(Pokemon poke)
	{
		ContentValues values = new ContentValues();
		values.put("name", poke.getNickname());

		values.put("nature", poke.getNature().getId());
		values.put("species", poke.getSpecies().getDexNumber());

		values.put("currentLevel", poke.getLevel());

		values.put("iv", poke.serializeIvs());
		values.put("ev", poke.serializeEvs());
		values.put("iiv", poke.serializeHyperTrained());

		values.put("gender", poke.getGender().name());

		values.put("pos", poke.getPosition());
		values.put("trainerID", poke.getTrainerId());
		values.put("originalTrainer", poke.getOriginalTrainer());
		values.put("comments", poke.getComments());
		values.put("pokerus", poke.hasPokerus() ? 1 : 0);
		values.put("shiny", poke.isShiny() ? 1 : 0);
		values.put("itemStr", poke.getItem());
		values.put("abilityStr", poke.getAbility());
		values.put("location", poke.getLocation());

		Move[] moves = poke.getMoves();
		for(int i=0; i<moves.length; i++)
		{
			if(moves[i] != null)
				values.put("move" + i, moves[i].getId());
			else
				values.put("move" + i, -1);
		}

		db.update("PK", values, "_id=?", new String[]{poke.getId() + ""});
	}

	public long count()
	{
		Cursor c = null;
		// count stays -1 only if the query yields no row.
		long count = -1;
		try
		{
			c = db.rawQuery("SELECT count(*) FROM PK", null);
			if(c.moveToNext())
			{
				count = c.getLong(0);
			}
		}
		finally
		{
			if(c != null && !c.isClosed())
			{
				c.close();
			}
		}
		return count;
	}

	/**
	 * Setting the id to -1 marks the object as no longer stored, so a later update touches no row.
	 */
	public void delete(Pokemon poke)
	{
		db.delete("PK", "_id=?", new String[]{poke.getId() + ""});
		poke.setId(-1L);
	}

}
