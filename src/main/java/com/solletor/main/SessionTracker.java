/*
 * Lazy, synchronized singleton that keeps only the application context, so it never holds an
 * activity alive; the context of the first caller is the one kept.
 */
package com.solletor.main;

import android.content.Context;

import com.inmobi.commons.InMobi;

/**
 * One per application. Starts the InMobi session for a property id.
 */
public class SessionTracker {

    private static SessionTracker instance;

    private final Context context;

    private SessionTracker(Context context) {
        this.context = context;
    }

    public static synchronized SessionTracker getInstance(Context context) {
        if (instance == null) {
            instance = new SessionTracker(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Each call initializes InMobi again with the given property id.
     */
    public void startSession(String propertyId) {
        InMobi.initialize(context, propertyId);
    }

}
