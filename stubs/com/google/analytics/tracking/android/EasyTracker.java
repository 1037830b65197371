package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Google Analytics v2's EasyTracker, which no registry serves: it sends nothing and
 * only logs the screen that started or stopped.
 */
public class EasyTracker {

    private static final EasyTracker instance = new EasyTracker();

    public static EasyTracker getInstance() {
        return instance;
    }

    public void activityStart(Activity activity) {
        Log.i("EasyTracker", "start " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
        Log.i("EasyTracker", "stop " + activity.getClass().getSimpleName());
    }
}
