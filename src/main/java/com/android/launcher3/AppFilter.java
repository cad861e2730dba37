package com.android.launcher3;

import android.content.ComponentName;

/** Decides which apps the launcher shows; the override class is named by R.string.app_filter_class. */
public class AppFilter {
    public boolean shouldShow(ComponentName app) {
        return true;
    }
}
