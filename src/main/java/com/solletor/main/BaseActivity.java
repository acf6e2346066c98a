/*
 * Common base of the app's screens; trackPageView writes one log line tagged Tracker, prefixed hit
 * or view depending on the flag.
 */
package com.solletor.main;

import android.util.Log;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Base of every screen. Page views go to the log, standing in for the analytics service.
 */
public class BaseActivity extends SherlockFragmentActivity {

    public void trackPageView(String path, boolean hit) {
        Log.i("Tracker", (hit ? "hit " : "view ") + path);
    }

}
