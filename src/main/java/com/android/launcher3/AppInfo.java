package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;

/** An app in the drawer: one launcher activity of an installed package. */
public class AppInfo extends ItemInfoWithIcon {
    public ComponentName componentName;
    public transient Intent intent;

    /** An app known by its component only: its icon is filled in from the icon cache. */
    public AppInfo() {
    }

    public AppInfo(LauncherActivityInfo info) {
        componentName = info.getComponentName();
        title = info.getLabel();
        user = info.getUser();
        intent = makeLaunchIntent(componentName);
        itemType = ITEM_TYPE_APPLICATION;
        suspended = (info.getApplicationInfo().flags & ApplicationInfo.FLAG_SUSPENDED) != 0;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public static Intent makeLaunchIntent(ComponentName cn) {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(cn)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }
}
