/*
 * Stand-in for the adkit ad SDK, which cannot be had here: just the members this app calls.
 */
package com.adkit.android.sdk.exit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the factories in the order given. show() shows the first ad in a plain dialog whose Exit
 * button finishes the activity.
 */
public class ExitAdManager {

    private static final ExitAdManager instance = new ExitAdManager();

    private Activity activity;

    private ExitAdFactory[] factories = new ExitAdFactory[0];

    private final List<ExitAd> ads = new ArrayList<ExitAd>();

    public static ExitAdManager getInstance() {
        return instance;
    }

    public void setup(Activity activity, ExitAdFactory... factories) {
        this.activity = activity;
        this.factories = factories;
    }

    public void load() {
        ads.clear();
        for (ExitAdFactory f : factories) {
            ads.add(f.create());
        }
    }

    public void show(DialogInterface.OnDismissListener listener) {
        if (!ads.isEmpty()) {
            new AlertDialog.Builder(activity).setMessage(ads.get(0).getMessage())
                    .setPositiveButton("Exit", (d, w) -> activity.finish())
                    .setNegativeButton(android.R.string.cancel, null)
                    .setOnDismissListener(listener).show();
        }
    }

    public void destroy() {
        ads.clear();
        activity = null;
        factories = new ExitAdFactory[0];
    }

}
