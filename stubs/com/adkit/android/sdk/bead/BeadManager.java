/*
 * Stand-in for the adkit ad SDK, which cannot be had here: just the members this app calls.
 */
package com.adkit.android.sdk.bead;

import android.app.Activity;

/**
 * One bead ad slot. Starting it only records its slot id.
 */
public class BeadManager {

    private static final BeadManager exit = new BeadManager();

    private static final BeadManager optional = new BeadManager();

    private String sid;

    public static BeadManager getExitInstance() {
        return exit;
    }

    public static BeadManager getOptionalInstance() {
        return optional;
    }

    public void start(Activity activity, String sid) {
        this.sid = sid;
    }

    public void startWithTag(String tag, Activity activity, String sid) {
        start(activity, tag + ":" + sid);
    }

    public String getSid() {
        return sid;
    }

}
