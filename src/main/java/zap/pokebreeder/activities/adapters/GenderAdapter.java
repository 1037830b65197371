/*
 * Spinner adapter over every Gender value in enum order, so a spinner position equals that
 * Gender's ordinal, as NewPkGenderValidator relies on. The closed view and the drop-down rows both
 * inflate gender_spinner_item and fill in the symbol and the localized name. Only the drop-down
 * rows add vertical padding.
 */
package zap.pokebreeder.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import zap.pokebreeder.R;
import zap.pokebreeder.stats.Gender;

/**
 * Adapter for the gender spinner.
 */
public class GenderAdapter extends ArrayAdapter<Gender> {

   /**
    * Constructor.
    * @param context System context.
    */
   public GenderAdapter(Context context) {
      super(context, R.layout.gender_spinner_item, Gender.values());
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public View getDropDownView(int position, View view, ViewGroup parent) {
      // A recycled view is reused as it is. Only a null view is inflated, with no parent attached.
      if (view == null) {
         LayoutInflater inflater =
               (LayoutInflater) this.getContext()
                     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         view = inflater.inflate(R.layout.gender_spinner_item, null);
      }
      // The position indexes Gender.values() directly rather than calling getItem. This matches
      // because the constructor passes that same array.
      Gender gender = Gender.values()[position];
      ((TextView)view.findViewById(R.id.symbol))
         .setText(gender.getSymbol());
      ((TextView)view.findViewById(R.id.gender))
         .setText(getContext().getResources()
               .getString(gender.getNameResource()));
      // Ten pixels of padding above and below space out the drop-down rows only.
      view.setPadding(0, 10, 0, 10);
      return view;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public View getView(int position, View view, ViewGroup parent) {
      // Same reuse rule as the drop-down rows: inflate only when no view is given.
      if (view == null) {
         LayoutInflater inflater =
               (LayoutInflater) this.getContext()
                     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         view = inflater.inflate(R.layout.gender_spinner_item, null);
      }
      Gender gender = Gender.values()[position];
      ((TextView)view.findViewById(R.id.symbol))
         .setText(gender.getSymbol());
      ((TextView)view.findViewById(R.id.gender))
         .setText(getContext().getResources()
               .getString(gender.getNameResource()));
      return view;
   }

}
