package zap.pokebreeder.activities;

import zap.pokebreeder.R;
import zap.pokebreeder.fragments.PkChangeListener;
import zap.pokebreeder.fragments.PkListFragment;
import zap.pokebreeder.stats.Pokemon;

/**
 * Listen changes in the Pokemon to update the list.
 */
class PkListFragmentListener implements PkChangeListener {

   /**
    * Activity listened.
    */
   final PkListActivity activity;

   /**
    * Constructor.
    * @param activity Activity listened
    */
   PkListFragmentListener(PkListActivity activity) {
      this.activity = activity;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onPokemonUpdated(Pokemon pokemon) {
      // Both updates and deletions end in a full reload of the list fragment, so the list reflects
      // the change.
      PkListFragment listFragment
         = (PkListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.pk_list);
      listFragment.reloadList();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onPokemonDeleted(Pokemon pokemon) {
      // popBackStack() runs before the list fragment is looked up and reloaded.
      activity.getSupportFragmentManager().popBackStack();
      PkListFragment listFragment
            = (PkListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.pk_list);
      listFragment.reloadList();
   }

}
