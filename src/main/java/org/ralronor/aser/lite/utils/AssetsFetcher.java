/*
 * Loads a text file from the app's assets as a UTF-8 string, and uses reflection to look up an int
 * constant by field name on a given class.
 */
package org.ralronor.aser.lite.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class AssetsFetcher {

    public static String fetchAssetsFile(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);

            // Reads into a buffer sized by available(); an IOException prints its stack trace and
            // returns null instead of throwing.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            return new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static int getId(String resourceName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(resourceName);
            // getDeclaredField searches only c itself, not its superclasses. Reflection ignores
            // the object argument for a static field, so getInt reads the static value. Any
            // failure becomes a RuntimeException that names the resource and the class.
            return idField.getInt(idField);
        } catch (Exception e) {
            throw new RuntimeException("No resource ID found for: "
                    + resourceName + " / " + c, e);
        }
    }
}
