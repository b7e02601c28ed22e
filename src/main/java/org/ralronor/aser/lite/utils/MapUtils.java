package org.ralronor.aser.lite.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapUtils {

    private MapUtils() {
        // static methods only
    }

    /**
     * One match returns that key as it is. No match returns "" and several matches return null. A
     * null map value throws NullPointerException.
     */
    public static String getKeyFromValue(Map hm, Object value) {
        Iterator iterator = hm.keySet().iterator();
        List keys = new ArrayList();
        String key = null;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (hm.get(obj).equals(value)) {
                keys.add(obj);
            }
        }
        if (keys.size() > 1) {
            Log.d("Error => ", "More than one key matched your value from your property file.");
        } else {
            key = keys.isEmpty() ? "" : keys.get(0).toString();
        }

        return key;
    }
}
