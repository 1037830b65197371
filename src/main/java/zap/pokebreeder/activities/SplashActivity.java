/*
 * Shows the splash layout and starts SplashTask with this activity, tracking the screen in
 * analytics only when the statistics preference was on at creation.
 */
package zap.pokebreeder.activities;

import android.os.Bundle;

import com.google.analytics.tracking.android.EasyTracker;

import zap.pokebreeder.R;
import zap.pokebreeder.data.PreferencesHelper;
import zap.pokebreeder.data.base.BaseActivity;

public class SplashActivity extends BaseActivity {
    private boolean analyticsEnabled = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferencesHelper prefs = new PreferencesHelper(this);
        analyticsEnabled = prefs.isStatistics();

        this.setContentView(R.layout.splash);
        // The layout is set first so the splash shows while the task runs; each onCreate,
        // including after recreation, starts a new task.
        new SplashTask(this).execute();
    }

    public void onStart() {
        super.onStart();
        if (analyticsEnabled) {
            EasyTracker.getInstance().activityStart(this);
        }
    }

    public void onStop() {
        super.onStop();
        if (analyticsEnabled) {
            EasyTracker.getInstance().activityStop(this);
        }
    }
}
