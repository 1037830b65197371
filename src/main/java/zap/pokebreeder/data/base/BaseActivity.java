package zap.pokebreeder.data.base;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens: a support FragmentActivity whose action bar the screens set Up on.
 */
public class BaseActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
