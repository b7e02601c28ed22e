package org.ralronor.aser.lite;

import android.content.Context;

import com.orm.SugarApp;

/**
 * Application class for ASER lite app.
 * Keeps a static reference to itself so the application context can be reached anywhere.
 */

public class AserLite extends SugarApp {

    private static AserLite instance;

    /**
     * Throws NullPointerException if called before onCreate has set instance.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static AserLite getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate() so getContext() already works while the parent
        // initialises.
        instance = this;
        super.onCreate();
    }

}
