/*
 * Eagerly created process-wide singleton whose initSession starts a SessionTracker session for the
 * given property id using the supplied context.
 */
package com.solletor.main;

import android.content.Context;

public class InMobiLauncher {

    private static InMobiLauncher instance = new InMobiLauncher();

    public static InMobiLauncher getInstance() {
        return instance;
    }

    public void initSession(Context context, String propertyId) {
        SessionTracker.getInstance(context).startSession(propertyId);
    }

}
