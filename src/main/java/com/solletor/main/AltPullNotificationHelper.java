/*
 * Fetches a JSON notice over the shared Volley queue, keeps its id and message in memory, and
 * shows the message in a dialog unless that id is stored as read in the "notification"
 * preferences. pull shows the dialog as soon as the response arrives, and showNotification can be
 * called again later. markAsRead records the current id, so the same notice stays hidden until a
 * notice with another id arrives.
 */
package com.solletor.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import app.playlist.volley.VolleyUtil;

import com.android.volley.toolbox.JsonObjectRequest;

/**
 * Holds the newest pulled notice. It is shown while its id is not marked as read.
 */
public class AltPullNotificationHelper {

    private final SharedPreferences prefs;

    private String id;

    private String message;

    AltPullNotificationHelper(Context context) {
        prefs = context.getSharedPreferences("notification", Context.MODE_PRIVATE);
    }

    void pull(final Activity activity, Uri uri) {
        // The error listener is null, so a failed request leaves id and message as they were.
        VolleyUtil.getRequestQueue(activity).add(new JsonObjectRequest(uri.toString(), null,
                response -> {
                    // optString gives "" for a missing key, so after any response id and message
                    // are non-null.
                    id = response.optString("id");
                    message = response.optString("message");
                    showNotification(activity);
                }, null));
    }

    public void showNotification(Activity activity) {
        // A null message means nothing has arrived yet, which also keeps id from being null here;
        // e.g. with "42" stored as read, a notice with id "42" is skipped and one with id "43" is
        // shown.
        if (message != null && !id.equals(prefs.getString("read", null))) {
            new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    public void markAsRead() {
        if (id != null) {
            // commit writes the preference synchronously before returning.
            prefs.edit().putString("read", id).commit();
        }
    }

}
