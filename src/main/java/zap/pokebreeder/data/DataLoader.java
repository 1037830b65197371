package zap.pokebreeder.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import zap.pokebreeder.stats.Item;
import zap.pokebreeder.stats.ItemCategory;
import zap.pokebreeder.stats.Location;
import zap.pokebreeder.stats.Move;
import zap.pokebreeder.stats.Nature;
import zap.pokebreeder.stats.Species;
import zap.pokebreeder.stats.Stat;
import zap.pokebreeder.stats.TypePair;
import zap.pokebreeder.validation.NoOpValidator;

/**
 * Reads the bundled semicolon-separated assets, skipping lines that start with #. Every lookup
 * rereads its file, and only types are cached.
 */
public class DataLoader {

	// Cached types, indexed by type ID - 1
	private Location[] types = new Location[18];
	
	private Context context;
	
	/**
	 * The context is kept for opening assets on each lookup.
	 */
	public DataLoader(Context context) {
		this.context = context;
	}
	
	/**
	 * Parse a line from the forms.csv file into a form, with optional validation
	 * 
	 * @param record the line form the file
	 * @param validator An object implementing NoOpValidator, null if none
	 * 
	 *        Format - see the csv file forms.csv for details.
	 * 
	 * @return Return a form corresponding to the line, or null if rejected by the validator
	 */
	@SuppressWarnings("static-method")
	private Species parseForm(final String record, final NoOpValidator validator) {
		// String.split drops trailing empty strings, so a blank last column shortens the array
		// instead of giving an empty field.
		final String[] fields = record.split(";");
		final Species form = new Species();
		
		int currentField = 0;
		form.setDexNumber(Integer.parseInt(fields[currentField++]));
		
		// Validity checks are optional
		if(validator == null || validator.isValid(Integer.parseInt(fields[1]))) {
			form.setSpeciesId(Integer.parseInt(fields[1]));
			form.setFormId(Integer.parseInt(fields[2]));
			
			if(validator == null || validator.isValid(fields[3])) {
				form.setDefaultName(fields[3]);
				form.setSpanishName(fields[4]);
				form.setJapaneseName(fields[5]);
				form.setGermanName(fields[6]);
				form.setFrenchName(fields[7]);
				form.setKoreanName(fields[8]);
				form.setChineseName(fields[9]);
				form.setItalianName(fields[10]);
				
				if(validator == null || validator.isValidName(form.toString())) {
					
					// Base stats
					currentField = 11;
					for(Stat stat : Stat.values()) {
						// Any failure, including a column cut off by split, stores a base stat of
						// 0 rather than rejecting the line.
						try {
							form.setBaseStat(stat, Integer.parseInt(fields[currentField]));
						} catch (Exception e) {
							form.setBaseStat(stat, 0);
						}
						currentField++;
					}
					// EV Yield
					for(Stat stat : Stat.values()) {
						// EV yields have no fallback, so a blank or missing value throws out of
						// parseForm and out of its caller.
						form.setEvYield(stat, Integer.parseInt(fields[currentField]));					
						currentField++;
					}
					// Primary type
					int type1Id = Integer.parseInt(fields[currentField++]);
					// Secondary type
					int type2Id = 0;
					try {
						// The index advances before parsing, so a blank second type still moves
						// currentField to the next column. A second type of 0 means none.
						type2Id = Integer.parseInt(fields[currentField++]);
					} catch (NumberFormatException e) {
					}
					Location type1 = null;
					Location type2 = null;
					// IDs of 0 or less leave that side of the TypePair null.
					if(type1Id > 0) {
						// An ID above the 18 cached slots throws ArrayIndexOutOfBoundsException
						// here. An empty slot is filled from types.csv through getType.
						type1 = types[type1Id - 1];
						if(type1 == null) {
							type1 = getType(type1Id);
						}
					}
					if(type2Id > 0) {
						type2 = types[type2Id - 1];
						if(type2 == null) {
							type2 = getType(type2Id);
						}
					}
					form.setTypes(new TypePair(type1, type2));
					
					// The seven columns between the types and the gender ratios are not read.
					currentField += 7;
					// Male and female ratios
					try {
						// Values are stored in hundredths, so a field of 905 becomes 9.05. A blank
						// value gives 0, but a missing last column throws, since only
						// NumberFormatException is caught.
						form.setMaleRatio(Float.parseFloat(fields[currentField++]) / 100f);
					} catch (NumberFormatException e) {
						form.setMaleRatio(0f);
					}
					try {
						form.setFemaleRatio(Float.parseFloat(fields[currentField++]) / 100f);
					} catch (NumberFormatException e) {
						form.setFemaleRatio(0f);
					}
						 
					return form;
				}
			}
		}
		return null;
	}
	
	/**
	 * Loads the type modifiers described in the type_mods.csv asset
	 * 
	 * @param types Location objects whose type modifiers will be loaded from the file
	 */
	private void applyTypeMods(Location ... types) {
		String record;
		String[] fields;
		
		try {
			final InputStream in = context.getAssets().open("type_mods.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));

			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				fields = record.split(";");
				int typeId = Integer.parseInt(fields[0]);
				for(Location type : types) {
					if (typeId == type.getId()) {
						int type2Id = Integer.parseInt(fields[1]);
						double mod = Double.parseDouble(fields[2]);
						type.addModifier(getType(type2Id), mod);
						break;
					}
				}
			}
			in.close();
		} catch (IOException e) {
			Log.e("PKB", "Exception loading nature", e);
		}
	}
	
	/**
	 * Post a partially complete type (name and ID only) into the local cached 
	 * types collection
	 * 
	 * @param record the line from the data file
	 * @return the parsed type
	 */
	private Location parseType(final String record) {
		// Field 0 is the type ID, kept through setId and used as cache index ID - 1. IDs
		// outside 1 to 18 throw, and a repeated ID replaces the earlier entry.
		String[] fields = record.split(";");
		Location type = new Location();
		
		int currentField = 0;
		type.setId(Integer.parseInt(fields[currentField++]));
		type.setDefaultName(fields[currentField++]);
		type.setSpanishName(fields[currentField++]);
		type.setJapaneseName(fields[currentField++]);
		type.setGermanName(fields[currentField++]);
		type.setFrenchName(fields[currentField++]);
		type.setKoreanName(fields[currentField++]);
		type.setChineseName(fields[currentField++]);
		type.setItalianName(fields[currentField++]);
		
		types[type.getId() - 1] = type;
		return type;
	}
	
	/**
	 * Parse a line from the moves.csv file into a move
	 * 
	 * @param record The line from the file
	 * @return the parsed move
	 */
	@SuppressWarnings("static-method")
	private Move parseMove(final String record) {
		Move move = new Move();
		String[] fields = record.split(";");

		int currentField = 0;
		move.setId(Integer.parseInt(fields[currentField++]));
		move.setName(fields[currentField++]);
		move.setTypeName(fields[currentField++]);
		move.setCategoryName(fields[currentField++]);
		move.setPower(fields[currentField++]);
		move.setAccuracy(fields[currentField++]);
		move.setPp(fields[currentField++]);
		move.setEffect(fields[currentField++]);
		move.setDescription(fields[currentField++]);
		
		return move;
	}
	
	/**
	 * Parse a line from the natures.csv file into a nature
	 * 
	 * @param record The line from the file
	 * @return the parsed nature
	 */
	@SuppressWarnings("static-method")
	private Nature parseNature(final String record) {
		String[] fields = record.split(";");
		Nature nature = new Nature();
		
		int currentField = 0;
		nature.setId(Integer.parseInt(fields[currentField++]));
		nature.setEnglishName(fields[currentField++]);
		nature.setJapaneseName(fields[currentField++]);
		nature.setGermanName(fields[currentField++]);
		nature.setFrenchName(fields[currentField++]);
		nature.setSpanishName(fields[currentField++]);
		nature.setItalianName(fields[currentField++]);
		nature.setKoreanName(fields[currentField++]);
		nature.setChineseName(fields[currentField++]);
		nature.setIncreasedStat(Stat.fromName(fields[currentField++]));
		nature.setDecreasedStat(Stat.fromName(fields[currentField++]));

		return nature;
	}
	
	/**
	 * Parse item from file line
	 * @param record Line read from items.csv file
	 * @return New Item object containing the data
	 */
	@SuppressWarnings("static-method")
	private Item parseItem(final String record) {
		Item item = new Item();
		String[] fields = record.split(";");
		
		int currentField = 0;
		item.setId(Integer.parseInt(fields[currentField++]));
		// valueOf needs the exact constant name, and any other text throws
		// IllegalArgumentException.
		item.setCategory(ItemCategory.valueOf(fields[currentField++]));
		item.setName(fields[currentField++]);
		item.setDescription(fields[currentField++]);
		item.setSpriteName(fields[currentField++]);
		item.setEffect(fields[currentField++]);
		item.setFlavor(fields[currentField++]);
		item.setPlural(fields[currentField++]);
		item.setNotes(fields[currentField++]);
		item.setAlias(fields[currentField++]);

		return item;
	}
	
	/**
	 * Load a list of types
	 * 
	 * @return the cached types, loaded from types.csv if any are missing
	 */
	public List getTypes() {
		// The file is read again while any of the 18 slots is empty. Once all are filled, the
		// cached objects are returned as they are.
		boolean missingTypes = false;
		
		for(int i = 0; i < types.length; i++) {
			if(types[i] == null) {
				missingTypes = true;
			}
		}
		
		if(missingTypes) {
			try {
				final InputStream typesStream = context.getAssets().open("types.csv");
				BufferedReader reader = new BufferedReader(new InputStreamReader(typesStream));
	
				String record;
	
				while((record = reader.readLine()) != null) {
					if(record.startsWith("#")) continue;
					parseType(record);
				}  
				typesStream.close();
	
			} catch (IOException e) {
				Log.e("PKB", "Exception loading nature", e);
			}
	
			// This runs only after every line is parsed, because each modifier resolves its target
			// through getType, which reads the cache.
			applyTypeMods(types);
		}
		// Arrays.asList gives a fixed-size view backed by the cache array, so setting an element
		// changes the cache.
		return Arrays.asList(types);
	}
	
	/**
	 * Rereads the whole file on every call and keeps only the given category, in file order.
	 */
	public List getItems(final ItemCategory category) {
		List itemList = new ArrayList();
		try {
			final InputStream inputStream = context.getAssets().open("items.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			int sortIndex = 1;

			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				Item item = parseItem(record);
				// The file ID is replaced by the item's position among all non-comment lines of
				// every category. The third data line gets 3 even when it is the first match.
				item.setId(sortIndex++);
				if(item.getCategory().equals(category)) {
					itemList.add(item);
				}
			}  
			inputStream.close();

		} catch (IOException e) {
			Log.e("PKB", "Exception loading items ", e);
		}
		return itemList;
	}
	
	/**
	 * Matches the dex number in field 0, not the species ID, and returns the first such line.
	 * Returns null when nothing matches or the file cannot be read.
	 */
	public Species getForm(int id) {
		InputStream inputStream = null;
		Species found = null;
		try {
			inputStream = context.getAssets().open("forms.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				found = parseForm(record, null);
				if(found.getDexNumber() == id) {
					break;
				}
			}
			// Reached the end without a match
			if(record == null) {
				found = null;
			}
		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
			return null;
		}

		try {
			inputStream.close();
		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
		}

		return found;
	}

	/**
	 * Exact, case-sensitive match on the default name column (field 3). The first match wins.
	 */
	public Species findFormByName(String key) {
		InputStream inputStream = null;
		Species found = null;
		try {
			inputStream = context.getAssets().open("forms.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				found = parseForm(record, new ExactNameFilter(this, key));
				if(found != null) {
					break;
				}
			}
		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
			return null;
		}

		try {
			inputStream.close();
		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
		}

		return found;
	}

	/**
	 * Every line is parsed without a validator, so no line is skipped and the list keeps file
	 * order.
	 */
	public List getAllForms() {
		List formList = new LinkedList();
		try {
			final InputStream inputStream = context.getAssets().open("forms.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				formList.add(parseForm(record, null));
			}  
			inputStream.close();

		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
		}
		return formList;
	}

	/**
	 * Returns the first nature with this ID, or null when none or on a read failure.
	 */
	public Nature getNature(int id) {
		InputStream inputStream = null;
		Nature found = null;
		try {
			inputStream = context.getAssets().open("natures.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				found = parseNature(record);
				if(found.getId() == id) {
					break;
				}
			}
			// Reached the end without a match
			if(record == null) {
				found = null;
			}
		} catch (IOException e) {
			Log.e("PKB", "Exception loading nature", e);
			return null;
		}

		try {
			inputStream.close();
		} catch (IOException e) {
			Log.e("PKB", "Exception loading nature", e);
		}

		return found;
	}
	
	/**
	 * Compares getName() exactly and returns the first match, or null.
	 */
	public Nature findNatureByName(String name) {
		InputStream inputStream = null;
		Nature found = null;
		try {
			inputStream = context.getAssets().open("natures.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				found = parseNature(record);
				if(found.getName().equals(name)) {
					break;
				}
			}
			// Reached the end without a match
			if(record == null) {
				found = null;
			}
		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
			return null;
		}

		try {
			inputStream.close();
		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
		}

		return found;
	}
	
	/**
	 * Will get a list of all the natures currently saved in the csv
	 */
	public List getAllNatures() {
		List natureList = new ArrayList();
		try {
			final InputStream inputStream = context.getAssets().open("natures.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				Nature nature = parseNature(record);
				natureList.add(nature);
			} 
			inputStream.close();

		} catch (IOException e) {
			Log.e("PKB", "Exception loading nature", e);
		}
		return natureList;
	}
		
	/**
	 * Will find a Move with a particular name
	 * Note that this is speciffic to the default language
	 */
	public Move findMoveByName(String name) {
		InputStream inputStream = null;
		Move found = null;
		try {
			inputStream = context.getAssets().open("moves.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				found = parseMove(record);
				if(found.getName().equals(name)) {
					break;
				}
			}
			// Reached the end without a match
			if(record == null) {
				found = null;
			}
		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
			return null;
		}

		try {
			inputStream.close();
		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
		}

		return found;
	}

	/**
	 * Will get a specific Type of Pokémon, given an id
	 * @param number the type ID
	 * @return the type, or null if the ID is out of range
	 */
	public Location getType(int number) {
		int index = number - 1;
		if(index < 0 || index >= types.length) {
			return null;
		}
		
		if(types[index] != null) {
			return types[index];
		}

		// A miss loads every type, including its modifiers, before the slot is returned.
		return (Location) getTypes().get(number - 1);
	}
	
	public List getAllMoves() {
		List moveList = new ArrayList();
		try {
			final InputStream inputStream = context.getAssets().open("moves.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				moveList.add(parseMove(record));
			}  
			inputStream.close();

		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves ", e);
		}
		return moveList;
	}
	
	/**
	 * The substring match on toString() is case-sensitive, unlike searchMoves and searchForms.
	 */
	public List searchNatures(String filter) {
		List natureList = new ArrayList();
		try {
			final InputStream inputStream = context.getAssets().open("natures.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				Nature nature = parseNature(record);
				if(nature.toString().contains(filter)) {
					natureList.add(nature);
				}
			} 
			inputStream.close();

		} catch (IOException e) {
			Log.e("PKB", "Exception loading nature", e);
		}
		return natureList;
	}
	
	/**
	 * Get a specific move from the move list
	 * @param id The move ID to return
	 * @return A Move corresponding to the ID, null if not found
	 */
	public Move getMove(int id) {
		Move found = null;
		if(id > 0) {
			try {
				InputStream inputStream = context.getAssets().open("moves.csv");
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
	
				String record;
				do {
					record = reader.readLine();
					if(record == null) break;
					// In a do-while, continue jumps to the condition, and record is non-null
					// there, so the loop goes on to the next line.
					if(record.startsWith("#")) continue;
					Move move = parseMove(record);
					if(move.getId() == id) {
						found = move;
						break;
					}
				} while(record != null);
				inputStream.close();
	
			} catch (IOException e) {
				Log.e("PKB", "Exception loading moves", e);
			}
		}
		return found;
	}

	/**
	 * Matches the whole toString() exactly, so the argument must be built the same way.
	 */
	public Nature findNatureByDescription(String name) {
		InputStream inputStream = null;
		Nature found = null;
		try {
			inputStream = context.getAssets().open("natures.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				found = parseNature(record);
				if(found.toString().equals(name)) {
					break;
				}
			}
			// Reached the end without a match
			if(record == null) {
				found = null;
			}
		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
			return null;
		}

		try {
			inputStream.close();
		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
		}

		return found;
	}

	/**
	 * Counts the forms sharing this species ID, so this is true only from two upward.
	 */
	public boolean hasAlternateForms(int number) {
		return getFormsById(number).size() > 1;
	}

	/**
	 * Case-insensitive: the query and each form's toString() are lowered with the default locale.
	 */
	@SuppressLint("DefaultLocale")
	public List searchForms(String query) {
		final String filter = query.toLowerCase();
		List formList = new ArrayList();
		try {
			final InputStream inputStream = context.getAssets().open("forms.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				Species form = parseForm(record, new ContainsNameFilter(this, filter));
				if(form != null) {
					formList.add(form);
				}
			}
			inputStream.close();

		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
		}

		return formList;
	}

	/**
	 * Whether more than one evolution form is known for this form
	 * @param id The original form's ID
	 * @return Whether more than one evolution form is known
	 */
	public boolean hasEvolutionForms(int id) {
		// This counts forms, not species, so a single evolution with two forms also gives true.
		return getEvolutionForms(id).size() > 1;
	}

	/**
	 * Get alternate forms associated with a particular species.
	 * May return empty collection if no alternate forms known.
	 * @param id The ID of the base form
	 * @return List of Species objects
	 */
	public List getFormsById(int id) {
		List formList = new ArrayList();
		try {
			final InputStream inputStream = context.getAssets().open("forms.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				Species form = parseForm(record, new IdFilter(this, id));
				if(form != null) {
					formList.add(form);
				}
			}
			inputStream.close();

		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
		}

		return formList;
	}
	
	/**
	 * Unlike findFormByName, this matches the whole toString() of the form, after all names are
	 * set.
	 */
	public Species findFormByKey(String key) {
		InputStream inputStream = null;
		Species found = null;
		try {
			inputStream = context.getAssets().open("forms.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				found = parseForm(record, new ExactLabelFilter(this, key));
				if(found != null) {
					break;
				}
			}
		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
			return null;
		}

		try {
			inputStream.close();
		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves", e);
		}

		return found;
	}

	/**
	 * Each line of forms_evo.csv is sourceId;targetId, and spaces around the numbers are allowed.
	 * Every line whose source equals id adds all forms of the target, rescanning forms.csv each
	 * time. Duplicate lines therefore add duplicates.
	 */
	public List getEvolutionForms(int id) {
		List formList = new ArrayList();
		try {
			final InputStream inputStream = context.getAssets().open("forms_evo.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				String[] fields = record.split(";");
				if(Integer.parseInt(fields[0].trim()) == id) {
					formList.addAll(getFormsById(Integer.parseInt(fields[1].trim())));
				}
			} 
			inputStream.close();

		} catch (IOException e) {
			Log.e("PKB", "Exception loading nature", e);
		}
		return formList;
	}


	/**
	 * Case-insensitive substring match on toString(), lowered with the default locale.
	 */
	@SuppressLint("DefaultLocale")
	public List searchMoves(String query) {
		final String filter = query.toLowerCase();
		List moveList = new ArrayList();
		try {
			final InputStream inputStream = context.getAssets().open("moves.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			String record;
			while((record = reader.readLine()) != null) {
				if(record.startsWith("#")) continue;
				Move move = parseMove(record);
				if(move.toString().toLowerCase().contains(filter)) {
					moveList.add(move);
				}
			}
			inputStream.close();

		} catch (IOException e) {
			Log.e("PKB", "Exception loading moves ", e);
		}

		return moveList;
	}

	/**
	 * Returns the first move whose toString() equals the argument exactly, or null. Reading stops
	 * once one is found.
	 */
	public Move findMoveByDescription(String name) {
		Move found = null;
		try {
			final InputStream moveStream = context.getAssets().open("moves.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(moveStream));

			String record;
			while((record = reader.readLine()) != null && found == null) {
				if(record.startsWith("#")) continue;
				final Move move = parseMove(record);
				if(move.toString().equals(name)) {
					found = move;
				}
			}
			moveStream.close();
		} catch (IOException e) {
			Log.e("PKB", "Exception loading move "+name, e);
		}

		return found;
	}

}
