package com.android.launcher3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** A cache database of the launcher, owned by its open helper. */
public class SQLiteCacheHelper {
    public final SQLiteOpenHelper dbHelper;

    public SQLiteCacheHelper(Context context, String name) {
        dbHelper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
