package com.android.launcher3.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.UserHandle;

import java.util.List;

/** The launcher's access to the system's list of launchable activities. */
public class LauncherAppsCompat {
    private static LauncherAppsCompat instance;

    public final LauncherApps launcherApps;

    private LauncherAppsCompat(Context context) {
        launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    public static synchronized LauncherAppsCompat getInstance(Context context) {
        if (instance == null) {
            instance = new LauncherAppsCompat(context.getApplicationContext());
        }
        return instance;
    }

    public List<LauncherActivityInfo> getActivityList(String packageName, UserHandle user) {
        return launcherApps.getActivityList(packageName, user);
    }

    /** The launcher activity the intent's component names, or null when there is none. */
    public LauncherActivityInfo resolveActivity(Intent intent, UserHandle user) {
        ComponentName cn = intent == null ? null : intent.getComponent();
        if (cn != null) {
            for (LauncherActivityInfo info : getActivityList(cn.getPackageName(), user)) {
                if (cn.equals(info.getComponentName())) {
                    return info;
                }
            }
        }
        return null;
    }

    /** Opens the system's details screen of the app. */
    public void showAppDetailsForProfile(ComponentName component, UserHandle user,
            Rect sourceBounds, Bundle opts) {
        launcherApps.startAppDetailsActivity(component, user, sourceBounds, opts);
    }

    /** Starts the component's main activity in the user's profile. */
    public void startActivityForProfile(ComponentName component, UserHandle user, Rect sourceBounds,
            Bundle opts) {
        launcherApps.startMainActivity(component, user, sourceBounds, opts);
    }
}
