package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics, which no package registry serves: its trackers log each hit
 * instead of sending it. Members keep the short names that the app calls.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    /**
     * getInstance.
     */
    public static synchronized GoogleAnalytics a(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * newTracker from a tracker configuration resource, which the stand-in does not read.
     */
    public Tracker a(int configResId) {
        return new Tracker();
    }
}
