package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics tracker (see GoogleAnalytics): each hit is logged under the tag
 * "Analytics" with the screen that was set last.
 */
public class Tracker {

    private String mScreenName;

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", "screen=" + mScreenName + " hit=" + hit);
    }
}
