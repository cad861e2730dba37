package com.android.launcher3;

/** The app's theme hooks that the launcher holds (see FeedThemeController.ThemeListener). */
public interface ThemeCallbacks {
}
