/*
 * Builds each row of the Pokemon list from pk_list_item. A row shows the nickname, the total and
 * hyper-trained IV text, the species, a colored gender symbol and the sprite. Labels appear for
 * Pokerus, shiny, and a trainer id that differs from the one in settings.
 */
package zap.pokebreeder.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import zap.pokebreeder.R;
import zap.pokebreeder.data.PreferencesHelper;
import zap.pokebreeder.stats.Pokemon;

/**
 * Adapter for the Pokemon list.
 */
public class PkListAdapter extends ArrayAdapter<Pokemon> {

   /**
    * Settings.
    */
   private PreferencesHelper prefs;

   /**
    * Constructor.
    * @param context System context.
    * @param pokemons Pokemon to show on the list.
    */
   public PkListAdapter(Context context, List<Pokemon> pokemons) {
      super(context, R.layout.pk_list_item, pokemons);
      // One settings helper is made per adapter and asked for the trainer id on every row.
      prefs = new PreferencesHelper(context);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public View getView(int position, View view, ViewGroup parent) {
      // The layout resource id doubles as a view id marker. A recycled view is reused only if it
      // carries that id; otherwise a fresh row is inflated and tagged, so later calls recognize
      // it.
      if (view == null || view.getId() != R.layout.pk_list_item) {
         LayoutInflater inflater =
               (LayoutInflater) this.getContext()
                     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         view = inflater.inflate(R.layout.pk_list_item, null);
         view.setId(R.layout.pk_list_item);
      }
      Pokemon pk = getItem(position);
      TextView name = (TextView)view.findViewById(R.id.name);
      name.setText(pk.getNickname());
      TextView iv = (TextView)view.findViewById(R.id.iv);
      iv.setText(pk.getTotalIvs().toString());
      TextView species = (TextView)view.findViewById(R.id.species);
      species.setText(pk.getSpecies().toString());
      TextView gender = (TextView) view.findViewById(R.id.gender);
      gender.setText(pk.getGender().getSymbol());
      gender.setTextColor(pk.getGender().getColor());
      TextView hti = (TextView)view.findViewById(R.id.iiv);
      hti.setText(pk.getHyperTrainedIvs().toString());
      ImageView img = (ImageView) view.findViewById(R.id.img);
      // The sprite resource is looked up with the context for each Pokemon.
      int resource = pk.getSpriteResource(getContext());
      img.setImageResource(resource);
      TextView pokerusLabel
         = (TextView) view.findViewById(R.id.pokerus);
      // Each label's visibility is set in both directions because rows are recycled. Without the
      // GONE branch, a label left from the Pokemon that used the row before would stay visible.
      if (pk.hasPokerus()) {
         pokerusLabel.setVisibility(View.VISIBLE);
      } else {
         pokerusLabel.setVisibility(View.GONE);
      }
      TextView foreignLabel
         = (TextView) view.findViewById(R.id.foreigner);
      // The foreigner label shows when the Pokemon does not have the trainer id stored in
      // settings.
      if (!pk.hasTrainerId(prefs.getTrainerId())) {
         foreignLabel.setVisibility(View.VISIBLE);
      } else {
         foreignLabel.setVisibility(View.GONE);
      }
      TextView shinyLabel = (TextView) view.findViewById(R.id.shiny);
      if (pk.isShiny()) {
         shinyLabel.setVisibility(View.VISIBLE);
      } else {
         shinyLabel.setVisibility(View.GONE);
      }
      return view;
   }

}
