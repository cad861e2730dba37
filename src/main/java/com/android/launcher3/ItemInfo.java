package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;
import android.os.UserHandle;

/**
 * An item on the home screen, in the dock, in a folder or in the drawer. Drawer tabs and folders
 * are saved as JSON through Gson, so the fields that only make sense in a running process are
 * transient.
 */
public class ItemInfo {
    /** Item types as stored in LauncherSettings.Favorites. */
    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_FOLDER = 2;

    public long id = -1;
    public int itemType;
    /** -100 is the desktop, -101 the dock, a folder's id for items inside it. */
    public long container = -1;
    /** The page of the desktop or the dock that the item is on. */
    public int screenId;
    public int cellX = -1;
    public int cellY = -1;
    public int rank;
    public CharSequence title;
    /** The cells the item takes across: the launcher's items take one. */
    public transient int spanX = 1;
    public transient int spanY = 1;
    /** Set where a preview asks for the full-size icon; the icon cache keeps only full-size ones. */
    public transient boolean usingLowResIcon;
    public transient UserHandle user = Process.myUserHandle();

    public Intent getIntent() {
        return null;
    }

    /** The component this item starts, or null for items that start none. */
    public ComponentName getTargetComponent() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getComponent();
    }

    /** Whether the item can't be started now (its app is suspended). */
    public boolean isDisabled() {
        return false;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /** This item as an app of the drawer: an app stays itself, another item becomes the app it starts. */
    public AppInfo forcePinnedAppsToAppInfo(Context context) {
        if (this instanceof AppInfo) {
            return (AppInfo) this;
        }
        LauncherActivityInfo info = context.getSystemService(LauncherApps.class).resolveActivity(getIntent(), user);
        AppInfo app = new AppInfo(info);
        app.title = title;
        return app;
    }
}
