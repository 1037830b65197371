/*
 * Serves the four editing pages of EditPkActivity to a view pager, taking each page from a
 * fragment field of the activity instead of building new ones. getItem hands out those fields, and
 * instantiateItem writes back whichever fragment the pager actually attaches, so the activity's
 * fields and the pages on screen stay the same objects. Position 0 is general data, 1 moves, 2 EVs
 * and 3 IVs in getItem, instantiateItem and getPageTitle alike.
 */
package zap.pokebreeder.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import zap.pokebreeder.R;
import zap.pokebreeder.fragments.EditEVDataFragment;
import zap.pokebreeder.fragments.EditGeneralDataFragment;
import zap.pokebreeder.fragments.EditIVDataFragment;
import zap.pokebreeder.fragments.EditMovesDataFragment;

public class EditPkPagerAdapter extends FragmentPagerAdapter {
    final EditPkActivity activity;

    public EditPkPagerAdapter(EditPkActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        switch(position) {
            case 0:
                return this.activity.generalFragment;
            case 1:
                return this.activity.movesFragment;
            case 2:
                return this.activity.evFragment;
            case 3:
                return this.activity.ivFragment;
        }
        // Positions outside 0 to 3 reach here; getCount keeps the pager from asking for them.
        return null;
    }

    /**
     * After a restart the pager shows the fragments that were restored instead of asking getItem,
     * so the activity's fields are pointed at those.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        switch(position) {
            case 0: this.activity.generalFragment = (EditGeneralDataFragment) page; break;
            case 1: this.activity.movesFragment = (EditMovesDataFragment) page; break;
            case 2: this.activity.evFragment = (EditEVDataFragment) page; break;
            case 3: this.activity.ivFragment = (EditIVDataFragment) page; break;
        }
        return page;
    }

    @Override
    public int getCount() {
        // Adding a page means adding a case to getItem, instantiateItem and getPageTitle as well.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch(position) {
            case 0:
                return activity.getText(R.string.general_data);
            case 1:
                return activity.getText(R.string.moves);
            case 2:
                return activity.getText(R.string.ev);
            case 3:
                return activity.getText(R.string.iv);
        }
        return null;
    }

}
