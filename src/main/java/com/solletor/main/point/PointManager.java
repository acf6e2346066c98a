/*
 * Keeps the balance and the once-only bonus markers in the private points preferences, so every
 * PointManager instance sees the same numbers. All writes use commit, which finishes before the
 * call returns.
 */
package com.solletor.main.point;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.solletor.main.AppContext;
import com.solletor.main.R;

/**
 * The point balance, kept on the device. It starts at 0: the point server's stand-in answers
 * unpaid, and points come only from service bonuses.
 */
public class PointManager {

    private static final String BALANCE = "balance";

    private final SharedPreferences prefs;

    public PointManager(AppContext app) {
        prefs = app.getSharedPreferences("points", Context.MODE_PRIVATE);
    }

    public int getBalance() {
        return prefs.getInt(BALANCE, 0);
    }

    /**
     * Answers synchronously on the calling thread with the stored balance.
     */
    public void requestStatus(StatusListener listener) {
        listener.onStatus(new PointStatus(getBalance()));
    }

    public void showDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.point_balance, getBalance()))
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Adds the points once per key.
     */
    public void addOnce(String key, int points) {
        // The key itself marks the bonus as granted. Example: two calls to addOnce with key rate
        // and 50 points leave the balance at 50.
        if (!prefs.getBoolean(key, false)) {
            prefs.edit().putBoolean(key, true).putInt(BALANCE, getBalance() + points).commit();
        }
    }

    /**
     * Takes the points when the balance covers them.
     */
    public boolean spend(int points) {
        // Example: with a balance of 40, spend of 50 returns false and leaves 40, while spend of
        // 40 returns true and leaves 0.
        boolean covered = getBalance() >= points;
        if (covered) {
            prefs.edit().putInt(BALANCE, getBalance() - points).commit();
        }
        return covered;
    }

}
