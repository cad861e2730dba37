package com.android.launcher3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The launcher's home screen database, launcher.db: the items of the home screen and the dock
 * (favorites), with their places (page and cell) and the titles and icons the user gave them.
 */
public class LauncherProvider {
    public SQLiteOpenHelper openHelper;

    public LauncherProvider(Context context) {
        openHelper = new SQLiteOpenHelper(context, "launcher.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            /** Databases made before the table, or restored from such a backup, get it here too. */
            @Override
            public void onOpen(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS favorites (componentName TEXT, profileId INTEGER,"
                        + " container INTEGER, cellX INTEGER, cellY INTEGER, title TEXT, icon BLOB,"
                        + " iconName TEXT, iconPackage TEXT, screen INTEGER, PRIMARY KEY (componentName, profileId))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
