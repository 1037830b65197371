/*
 * Passes Pokemon changes on to PkViewActivity. An update refreshes the shown image and hands the
 * Pokemon to the pager adapter's fragments through setPokemon; a deletion closes the activity with
 * finish().
 */
package zap.pokebreeder.activities;

import zap.pokebreeder.fragments.PkChangeListener;
import zap.pokebreeder.stats.Pokemon;

class PkViewActionListener implements PkChangeListener {
   
   /**
    * Activity to listen.
    */
   final PkViewActivity activity;

   /**
    * Constructor.
    * @param activity Activity to listen.
    */
   PkViewActionListener(PkViewActivity activity) {
      this.activity = activity;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onPokemonUpdated(Pokemon pokemon) {
      activity.showPokemonImage(pokemon);
      activity.pagerAdapter.setPokemon(pokemon);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onPokemonDeleted(Pokemon pokemon) {
      activity.finish();
   }

}
