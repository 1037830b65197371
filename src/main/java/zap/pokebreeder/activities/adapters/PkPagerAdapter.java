package zap.pokebreeder.activities.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import zap.pokebreeder.R;
import zap.pokebreeder.fragments.PkChangeListener;
import zap.pokebreeder.fragments.PkDetailFragment;
import zap.pokebreeder.fragments.PkGeneralFragment;
import zap.pokebreeder.fragments.PkMovesFragment;
import zap.pokebreeder.fragments.PkStatsFragment;
import zap.pokebreeder.stats.Pokemon;

/**
 * Adapter for the Pokemon fragments on brief view.
 */
public class PkPagerAdapter extends FragmentPagerAdapter {

   /**
    * Id of the Pokemon to show.
    */
   private long pokemonId;

   /**
    * Context to get resources.
    */
   private Context context;

   /**
    * Listener of Pokemon changes, passed to the fragments.
    */
   private PkChangeListener listener;

   /**
    * Fragment with the general Pokemon data.
    */
   private PkGeneralFragment generalFragment;

   /**
    * Fragment with the Pokemon stats.
    */
   private PkStatsFragment statsFragment;

   /**
    * Fragment with the Pokemon moves.
    */
   private PkMovesFragment movesFragment;

   /**
    * Constructor.
    * @param fm Fragment manager.
    * @param pokemonId
    *    The id of the {@link Pokemon} to show.
    */
   public PkPagerAdapter(Context context,
         FragmentManager fm, long pokemonId, PkChangeListener listener) {
      super(fm);
      this.context = context;
      this.pokemonId = pokemonId;
      this.listener = listener;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Fragment getItem(int position) {
      // Positions 0, 1 and 2 map to the general, stats and moves fragments; any other position
      // returns null.
      PkDetailFragment fragment = null;
      switch (position) {
      case 0: fragment = getGeneralFragment();
         break;
      case 1: fragment = getStatsFragment();
         break;
      case 2: fragment = getMovesFragment();
         break;
      }
      return fragment;
   }

   /**
    * After a restart the pager shows the fragments that were restored instead of asking getItem,
    * so those take the place of the cached ones and get the listener again.
    */
   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      PkDetailFragment fragment = (PkDetailFragment) super.instantiateItem(container, position);
      fragment.setListener(listener);
      switch (position) {
      case 0: generalFragment = (PkGeneralFragment) fragment;
         break;
      case 1: statsFragment = (PkStatsFragment) fragment;
         break;
      case 2: movesFragment = (PkMovesFragment) fragment;
         break;
      }
      return fragment;
   }

   /**
    * Show a Pokemon on the fragments.
    * @param pokemon Pokemon to show.
    */
   public void setPokemon(Pokemon pokemon) {
      // Pushes the Pokemon to all three fragments and creates any not yet built, so pages that are
      // not visible are updated too.
      getGeneralFragment().showPokemon(pokemon);
      getStatsFragment().showStats(pokemon);
      getMovesFragment().showMoves(pokemon);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getCount() {
      // Page count; it must stay in step with the cases in getItem and getPageTitle.
      return 3;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public CharSequence getPageTitle(int position) {
      // Titles follow the same position order as getItem; any other position gives null.
      CharSequence title = null;
      switch (position) {
      case 0:
         title = context.getText(R.string.general_data);
         break;

      case 1:
         title = context.getText(R.string.stats);
         break;

      case 2:
         title = context.getText(R.string.moves);
         break;
      }
      return title;
   }

   /**
    * Get the general data fragment.
    * @return General data fragment
    */
   public PkGeneralFragment getGeneralFragment() {
      // Built once and cached, so later calls return the same instance. Each fragment gets the
      // Pokemon id under the key "id" and the shared change listener.
      if (generalFragment == null) {
         generalFragment = new PkGeneralFragment();
         Bundle arguments = new Bundle();
         arguments.putLong("id", pokemonId);
         generalFragment.setArguments(arguments);
         generalFragment.setListener(listener);
      }
      return generalFragment;
   }

   /**
    * Get the stats fragment.
    * @return Stats fragment.
    */
   public PkStatsFragment getStatsFragment() {
      if (statsFragment == null) {
         statsFragment = new PkStatsFragment();
         Bundle arguments = new Bundle();
         arguments.putLong("id", pokemonId);
         statsFragment.setArguments(arguments);
         statsFragment.setListener(listener);
      }
      return statsFragment;
   }

   /**
    * Get the moves fragment.
    * @return Moves fragment.
    */
   public PkMovesFragment getMovesFragment() {
      if (movesFragment == null) {
         movesFragment = new PkMovesFragment();
         Bundle arguments = new Bundle();
         arguments.putLong("id", pokemonId);
         movesFragment.setArguments(arguments);
         movesFragment.setListener(listener);
      }
      return movesFragment;
   }

}
