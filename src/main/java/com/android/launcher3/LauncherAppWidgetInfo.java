package com.android.launcher3;

import android.content.ComponentName;

/** A widget on the home screen: providerName is the app's widget provider. */
public class LauncherAppWidgetInfo extends ItemInfo {
    public ComponentName providerName;
}
