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

        /**
         * setCustomDimension.
         */
        public ScreenViewBuilder a(int index, String dimension) {
            mHit.put("&cd" + index, dimension);
            return this;
        }

        /**
         * setCustomMetric.
         */
        public ScreenViewBuilder a(int index, float metric) {
            mHit.put("&cm" + index, String.valueOf(metric));
            return this;
        }

        /**
         * setNewSession.
         */
        public ScreenViewBuilder b() {
            mHit.put("&sc", "start");
            return this;
        }

        /**
         * build.
         */
        public Map<String, String> a() {
            return new HashMap<>(mHit);
        }
    }
}
