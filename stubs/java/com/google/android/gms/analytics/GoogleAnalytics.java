package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics, which no package registry serves: its trackers log each hit
 * instead of sending it.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * Makes a tracker from a tracker configuration resource, which the stand-in does not read.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
