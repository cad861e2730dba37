package com.android.launcher3;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Pair;

import com.android.launcher3.compat.LauncherAppsCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.providers.DrawerFolderInfo;

/**
 * The apps the launcher shows, loaded from the system, passed through the app filter and handed to
 * the launcher to bind.
 */
public class LauncherModel {
    public final LauncherAppState app;
    public final AppFilter appFilter;
    public final ArrayList<AppInfo> apps = new ArrayList<>();

    public LauncherModel(LauncherAppState app) {
        this.app = app;
        appFilter = ActionBarHelper.getOverrideObject(AppFilter.class, app.context, R.string.app_filter_class);
        LauncherAppsCompat.getInstance(app.context).launcherApps.registerCallback(new PackageCallback(),
                new Handler(Looper.getMainLooper()));
    }

    /** Loads the apps of this user and binds them. */
    public void startLoader() {
        loadApps(Process.myUserHandle());
    }

    public void enqueueTask(UserTask task) {
        if (task.op == UserTask.OP_RELOAD) {
            loadApps(task.user);
        }
    }

    /**
     * The home screen's items that launcher.db keeps, by app: their places, and the titles and
     * icons the user gave them (none where they show the app's own).
     */
    public HashMap<Pair<ComponentName, UserHandle>, ShortcutInfo> loadWorkspace() {
        HashMap<Pair<ComponentName, UserHandle>, ShortcutInfo> items = new HashMap<>();
        UserManager users = app.context.getSystemService(UserManager.class);
        try (Cursor c = app.launcherProvider.openHelper.getWritableDatabase()
                .query("favorites", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                ShortcutInfo item = new ShortcutInfo();
                item.componentName = c.getString(0);
                ComponentName cn = ComponentName.unflattenFromString(item.componentName);
                item.intent = AppInfo.makeLaunchIntent(cn);
                item.user = users.getUserForSerialNumber(c.getLong(1));
                item.container = c.getLong(2);
                item.cellX = c.getInt(3);
                item.cellY = c.getInt(4);
                item.title = c.getString(5);
                item.iconBitmap = IconCache.fromPng(c.getBlob(6));
                item.setCustomIcon(c.getString(7), c.getString(8));
                item.screenId = c.getInt(9);
                items.put(Pair.create(cn, item.user), item);
            }
        }
        return items;
    }

    /** Writes the home screen's items, with the places the launcher gave them, in one go. */
    public void updateItemsInDatabase(List<ShortcutInfo> items) {
        SQLiteDatabase db = app.launcherProvider.openHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ShortcutInfo item : items) {
                updateItemInDatabase(item);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes a changed item back where it is kept. The home screen's and the dock's items are
     * kept in launcher.db. Drawer folders are kept in the launcher preferences: the folder
     * replaces the saved one with the same items.
     */
    public void updateItemInDatabase(ItemInfo item) {
        if (item instanceof ShortcutInfo && (item.container == -100 || item.container == -101)) {
            ShortcutInfo shortcut = (ShortcutInfo) item;
            ContentValues values = new ContentValues();
            values.put("componentName", shortcut.componentName);
            values.put("profileId", app.context.getSystemService(UserManager.class).getSerialNumberForUser(item.user));
            values.put("container", item.container);
            values.put("cellX", item.cellX);
            values.put("cellY", item.cellY);
            values.put("screen", item.screenId);
            values.put("title", item.title == null || TextUtils.equals(item.title, shortcut.originalTitle)
                    ? null : item.title.toString());
            values.put("icon", shortcut.iconBitmap == shortcut.originalIcon || shortcut.iconBitmap == null
                    ? null : ActionBarHelper.bitmapToPngBytes(shortcut.iconBitmap));
            values.put("iconName", shortcut.iconName);
            values.put("iconPackage", shortcut.iconPackPackageName);
            app.launcherProvider.openHelper.getWritableDatabase()
                    .insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            return;
        }
        if (!(item instanceof DrawerFolderInfo)) {
            return;
        }
        List<DrawerFolderInfo> folders = ActionBarHelper.loadDrawerFolders();
        for (int i = 0; i < folders.size(); i++) {
            if (componentsOf(folders.get(i)).equals(componentsOf((DrawerFolderInfo) item))) {
                folders.set(i, (DrawerFolderInfo) item);
            }
        }
        App.getContextHelper().setDrawerFolders(ActionBarHelper.createValueConverter().toJson(folders));
    }

    /** Forgets the home screen's saved layout (launcher.db): the next start lays the apps out anew. */
    public void resetWorkspace() {
        app.launcherProvider.openHelper.close();
        app.context.deleteDatabase("launcher.db");
    }

    private static List<String> componentsOf(FolderInfo folder) {
        List<String> components = new ArrayList<>();
        for (ShortcutInfo info : folder.contents) {
            components.add(info.componentName);
        }
        return components;
    }

    private void loadApps(UserHandle user) {
        apps.removeIf(info -> info.user.equals(user));
        List<LauncherActivityInfo> infos = LauncherAppsCompat.getInstance(app.context)
                .getActivityList(null, user);
        for (LauncherActivityInfo info : infos) {
            if (!appFilter.shouldShow(info.getComponentName())) {
                continue;
            }
            AppInfo appInfo = new AppInfo(info);
            appInfo.iconBitmap = app.iconCache.getIcon(info);
            IconCache.CacheEntry entry = app.iconCache.getCacheEntry(info);
            if (entry != null && entry.title != null) {
                appInfo.title = entry.title;
            }
            apps.add(appInfo);
        }
        // By the label they show, as AppListAdapter.LabelComparator compares app labels
        apps.sort((a, b) -> a.title.toString().compareToIgnoreCase(b.title.toString()));
        Launcher launcher = app.launcher;
        if (launcher != null) {
            launcher.bindApps(apps);
        }
    }

    /** A package of a user was added, removed, changed or replaced: that user's apps are loaded again. */
    private class PackageCallback extends LauncherApps.Callback {
        private void reload(UserHandle user) {
            enqueueTask(new UserTask(UserTask.OP_RELOAD, user));
        }

        @Override
        public void onPackageAdded(String packageName, UserHandle user) {
            reload(user);
        }

        @Override
        public void onPackageRemoved(String packageName, UserHandle user) {
            reload(user);
        }

        @Override
        public void onPackageChanged(String packageName, UserHandle user) {
            reload(user);
        }

        @Override
        public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
            reload(user);
        }

        @Override
        public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
            reload(user);
        }
    }
}
