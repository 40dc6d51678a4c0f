/*
 * Opens one shared SQLite database through SQLiteOpenHelper; on first creation it makes a
 * geofences table whose single text column is the primary key.
 */
package com.dalronor.sdk.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static DBHelper instance;

    private DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Builds the instance lazily on the first call. It is synchronized so that concurrent first
     * calls cannot create two helpers. Later calls ignore their context argument.
     */
    public static synchronized DBHelper getInstance(Context context) {

        // Use the application context, which will ensure that you
        // don't accidentially leak an Activity's context.
        if (instance == null) {
            instance = new DBHelper(context.getApplicationContext(), "dalronor.db", null, 1);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS geofences (fence TEXT PRIMARY KEY )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
