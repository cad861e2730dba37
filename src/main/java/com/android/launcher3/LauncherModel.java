package com.android.launcher3;

import android.content.pm.LauncherActivityInfo;
import android.os.Process;
import android.os.UserHandle;

import com.android.launcher3.compat.LauncherAppsCompat;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.R;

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
            apps.add(appInfo);
        }
        Launcher launcher = app.launcher;
        if (launcher != null) {
            launcher.bindApps(apps);
        }
    }
}
