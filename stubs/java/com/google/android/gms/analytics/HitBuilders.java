/*
 * Collects screen-view hit parameters in a map; build hands back a copy.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics hit builders (see GoogleAnalytics).
 */
public class HitBuilders {

    public static class ScreenViewBuilder {

        private final Map<String, String> mHit = new HashMap<>();

        public ScreenViewBuilder() {
            mHit.put("&t", "screenview");
        }

        public ScreenViewBuilder setCustomDimension(int index, String dimension) {
            mHit.put("&cd" + index, dimension);
            return this;
        }

        public ScreenViewBuilder setCustomMetric(int index, float metric) {
            mHit.put("&cm" + index, String.valueOf(metric));
            return this;
        }

        public ScreenViewBuilder setNewSession() {
            mHit.put("&sc", "start");
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mHit);
        }
    }
}
