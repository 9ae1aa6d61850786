/*
 * Opens recent_city.db and, on its first creation, makes the recentcity table with an
 * auto-increment id, a city name and an integer date; reads and writes happen in callers.
 */
package com.obrefen.makeup.net.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The city picker's recent picks: table recentcity(id, name, date), date in milliseconds.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "recent_city.db";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table recentcity(id integer primary key autoincrement, name text, date integer)");
    }

    /**
     * Empty at version 1: onCreate runs only for a new database, so a table change needs a higher
     * version here and upgrade code.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
