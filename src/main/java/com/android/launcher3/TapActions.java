package com.android.launcher3;

import android.graphics.PointF;

/** A double tap on the home screen runs the action stored for it. */
public final class TapActions {
    private TapActions() {
    }

    public static void handleDoubleTap(Launcher launcher, PointF touchPoint) {
        SwipeActions.handleSwipeAction(launcher, "pref_double_tap_action", "", "pref_double_tap_package", false, touchPoint);
    }
}
