package com.obrefen.makeup.net.util;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The city list for the city picker: table city(id, name, pinyin), filled from the asset
 * city.csv ("name,pinyin" per line) by createDataBase.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "city.db";
    private static final String CITY_FILE = "city.csv";

    private final Context mContext;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table city(id integer primary key autoincrement, name text, pinyin text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Fills the city table from the asset the first time; later calls find it filled. One call at a
     * time (every caller has its own helper), so that the list loading in the background and a
     * search typed meanwhile do not both create the new database.
     */
    public void createDataBase() throws IOException {
        synchronized (DBHelper.class) {
            SQLiteDatabase db = getWritableDatabase();
            try {
                if (DatabaseUtils.queryNumEntries(db, "city") > 0) {
                    return;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(CITY_FILE), "UTF-8"));
                db.beginTransaction();
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        String[] city = line.split(",");
                        if (city.length == 2) {
                            db.execSQL("insert into city(name, pinyin) values(?, ?)", new Object[]{city[0].trim(), city[1].trim()});
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    reader.close();
                }
            } finally {
                db.close();
            }
        }
    }
}
