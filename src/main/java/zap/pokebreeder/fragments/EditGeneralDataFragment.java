/*
 * Shows and edits the general fields of one stored Pokemon. onCreateView binds every widget,
 * attaches completion lists from DataLoader to the species and nature fields and a GenderAdapter
 * to the gender spinner, then calls loadPokemon to read the record by id and fill the widgets.
 * savePokemon later copies the widget contents back onto a Pokemon the caller supplies, so it
 * depends on onCreateView having run first; the fields keep the widgets between those calls. Text
 * that fails to parse or match either falls back to a default or leaves the old value, and no
 * exception is thrown.
 */
package zap.pokebreeder.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;

import zap.pokebreeder.R;
import zap.pokebreeder.activities.adapters.GenderAdapter;
import zap.pokebreeder.data.DataLoader;
import zap.pokebreeder.data.PokemonStore;
import zap.pokebreeder.stats.Gender;
import zap.pokebreeder.stats.Nature;
import zap.pokebreeder.stats.Pokemon;
import zap.pokebreeder.stats.Species;

/**
 * Editing fragment for the general information of a Pokemon stored in the database.
 */
public class EditGeneralDataFragment extends Fragment {

	protected EditText locationField;
	private View rootView;
	private EditText nameField, levelField;
	private AutoCompleteTextView speciesField;
	private EditText trainerIdField;
	private AutoCompleteTextView natureField;
	private EditText originalTrainerField, commentsField;
	private CheckBox pokerusCheck, shinyCheck;
	private EditText itemField;
	private EditText abilityField;
	protected Spinner genderSpinner;

	/**
	 * Same id lookup as the stat fragments: -1 when getArguments() lacks the key, 0 when the
	 * intent extras lack it.
	 */
	private void loadPokemon() {
		long id = 0;
		if (getArguments() != null) {
			id = getArguments().getLong("id", -1);
		} else if (getActivity().getIntent() != null) {
			id = getActivity().getIntent().getExtras().getLong("id");
		}
		PokemonStore store = null;
		Pokemon pk = null;
		try {
			store = new PokemonStore(getActivity());
			// The store is closed in finally, so it is released even when findPokemon throws.
			pk = store.findPokemon(id);
		} finally {
			if (store != null) {
				store.close();
			}
		}
		// A missing record stops view creation with an exception instead of showing empty fields.
		if (pk == null) {
			throw new IllegalArgumentException("no pk to edit");
		}
		this.nameField.setText(pk.getNickname());
		this.levelField.setText("" + pk.getLevel());
		this.speciesField.setText(pk.getSpecies().toString());
		this.trainerIdField.setText("" + pk.getTrainerId());
		this.natureField.setText(pk.getNature().toString());
		this.originalTrainerField.setText(pk.getOriginalTrainer());
		this.commentsField.setText(pk.getComments());
		this.pokerusCheck.setChecked(pk.hasPokerus());
		this.shinyCheck.setChecked(pk.isShiny());
		this.itemField.setText(pk.getItem());
		this.abilityField.setText(pk.getAbility());
		// The spinner position is taken to be the gender's ordinal, and savePokemon casts the
		// selected item back to Gender, so the GenderAdapter rows are expected in Gender
		// declaration order.
		this.genderSpinner.setSelection(pk.getGender().ordinal());
		this.locationField.setText(pk.getLocation());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(false);
		DataLoader loader = new DataLoader(getActivity());
		List forms = loader.getAllForms();
		List natures = loader.getAllNatures();
		this.rootView = inflater.inflate(R.layout.edit_pk_general, container, false);
		this.nameField = (EditText) this.rootView.findViewById(R.id.name);
		this.levelField = (EditText) this.rootView.findViewById(R.id.level);
		this.speciesField = (AutoCompleteTextView) this.rootView.findViewById(R.id.species);
		this.speciesField.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, forms));
		this.speciesField.setValidator(new PokemonNameValidator(this));
		this.trainerIdField = (EditText) this.rootView.findViewById(R.id.trainerId);
		this.natureField = (AutoCompleteTextView) this.rootView.findViewById(R.id.nature);
		this.natureField.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, natures));
		this.natureField.setValidator(new SpeciesValidator(this));
		this.originalTrainerField = (EditText) this.rootView.findViewById(R.id.originalTrainer);
		this.commentsField = (EditText) this.rootView.findViewById(R.id.comments);
		this.pokerusCheck = (CheckBox) this.rootView.findViewById(R.id.pokerus);
		this.shinyCheck = (CheckBox) this.rootView.findViewById(R.id.shiny);
		this.itemField = (EditText) this.rootView.findViewById(R.id.item);
		this.abilityField = (EditText) this.rootView.findViewById(R.id.ability);
		this.genderSpinner = (Spinner) this.rootView.findViewById(R.id.gender);
		this.genderSpinner.setAdapter(new GenderAdapter(getActivity()));
		this.locationField = (EditText) this.rootView.findViewById(R.id.location);
		// Must stay after the widget binding above, because loadPokemon writes into every field
		// and would hit unbound ones otherwise.
		loadPokemon();
		return this.rootView;
	}

	/**
	 * Applies all values from the fragment to the corresponding Pokemon object.
	 *
	 * @param pk
	 *            the pokemon that will be updated.
	 */
	public void savePokemon(Pokemon pk, Context context) {
		// nameField is only set by onCreateView, so if the view was never created, pk is left
		// untouched.
		if (this.nameField == null) {
			return;
		}
		DataLoader dataLoader = new DataLoader(context);
		pk.setNickname(this.nameField.getText().toString());

		// Empty or non-numeric text, or a number outside int range such as 99999999999, throws
		// NumberFormatException and saves level 1.
		try {
			pk.setLevel(Integer.parseInt(this.levelField.getText().toString()));
		} catch (NumberFormatException e) {
			pk.setLevel(1);
		}

		// Species and nature change only when the text maps to a known entry; unmatched text keeps
		// the Pokemon's previous value.
		Species form = dataLoader.findFormByKey(this.speciesField.getText().toString());
		if (form != null) {
			pk.setSpecies(form);
		}
		try {
			pk.setTrainerId(Integer.parseInt(this.trainerIdField.getText().toString()));
		} catch (NumberFormatException e) {
			pk.setTrainerId(0);
		}

		Nature nature = dataLoader.findNatureByDescription(this.natureField.getText().toString());
		if (nature != null) {
			pk.setNature(nature);
		}

		pk.setOriginalTrainer(this.originalTrainerField.getText().toString());
		pk.setComments(this.commentsField.getText().toString());
		pk.setPokerus(this.pokerusCheck.isChecked());
		pk.setShiny(this.shinyCheck.isChecked());
		pk.setItem(this.itemField.getText().toString());
		pk.setAbility(this.abilityField.getText().toString());
		pk.setGender((Gender) this.genderSpinner.getSelectedItem());
		pk.setLocation(this.locationField.getText().toString());
	}
}
