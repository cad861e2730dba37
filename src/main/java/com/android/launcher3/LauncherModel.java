package com.android.launcher3;

import android.content.pm.LauncherActivityInfo;
import android.os.Process;
import android.os.UserHandle;

import com.android.launcher3.compat.LauncherAppsCompat;

import java.util.ArrayList;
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
     * Writes a changed item back where it is kept. Drawer folders are kept in the launcher
     * preferences: the folder replaces the saved one with the same items. Other items live in
     * memory only.
     */
    public void updateItemInDatabase(ItemInfo item) {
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
        Launcher launcher = app.launcher;
        if (launcher != null) {
            launcher.bindApps(apps);
        }
    }
}
