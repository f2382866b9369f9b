package com.elvara.footballkit;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Score database shared by MainActivity, which writes a row per game start and end, and Table,
 * which lists the rows by RECORD. RECORD is an integer so that "RECORD DESC" orders by number.
 */
public class sql extends SQLiteOpenHelper {

    public sql(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE TABLE_NAME (POSITION TEXT, RECORD INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS TABLE_NAME");
        onCreate(db);
    }
}
