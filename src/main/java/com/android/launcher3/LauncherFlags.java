package com.android.launcher3;

/** The launcher's touch states that its home-screen gestures read (Launcher.hasFlag). */
public final class LauncherFlags {
    /** The home screen takes no gestures: the drawer or the overview is over it. */
    public static final int TOUCH_BLOCKED = 1;
    /** A popup over the home screen takes the touches. */
    public static final int CONSUME_TOUCH = 1 << 1;
    /** The system's three-finger gestures: the launcher has no such mode, so it is never set. */
    public static final int THREE_FINGER_MODE = 1 << 2;

    private LauncherFlags() {
    }
}
