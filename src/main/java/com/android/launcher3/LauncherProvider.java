package com.android.launcher3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The launcher's home screen database, launcher.db. */
public class LauncherProvider {
    public SQLiteOpenHelper openHelper;

    public LauncherProvider(Context context) {
        openHelper = new SQLiteOpenHelper(context, "launcher.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
