package com.android.launcher3;

import android.graphics.PointF;

/** A two-finger double tap on the home screen runs the action stored for it. */
public final class TwoFingerDoubleTapAction {
    private TwoFingerDoubleTapAction() {
    }

    public static void trigger(Launcher launcher, PointF position) {
        SwipeActions.handleSwipeAction(launcher, "pref_two_finger_double_tap_action", "",
                "pref_two_finger_double_tap_package", false, position);
    }
}
