package org.ralronor.aser.lite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.orm.SugarApp;
import com.orm.SugarConfig;

import org.ralronor.aser.lite.utils.AssetsFetcher;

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
        createTables();
        super.onCreate();
    }

    /**
     * Creates the models' tables from the schema in the assets, at the manifest's Sugar VERSION,
     * before Sugar first opens the database, so Sugar finds them in place and need not look for
     * its model classes.
     */
    private void createTables() {
        SQLiteDatabase database = openOrCreateDatabase(SugarConfig.getDatabaseName(this), MODE_PRIVATE, null);
        if (database.getVersion() == 0) {
            for (String statement : AssetsFetcher.fetchAssetsFile(this, "schema.sql").split(";")) {
                if (!statement.trim().isEmpty()) {
                    database.execSQL(statement);
                }
            }
            database.setVersion(SugarConfig.getDatabaseVersion(this));
        }
        database.close();
    }

}
