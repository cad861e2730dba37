package com.android.launcher3;

/** A launcher activity that takes the app's theme hooks (Launcher.themeCallbacks). */
public interface LauncherHost {
}
