package com.android.launcher3;

import android.graphics.Rect;

/**
 * Stand-in for the system's remote animation target: an app window that the system's window
 * manager lets the launcher animate during an app transition. The host has no such window manager;
 * the launcher describes the window itself (an app's window covers the launcher's own bounds).
 */
public class LaunchTarget {
    public static final int MODE_CLOSING = 1;

    public final int mode;
    public final Rect bounds;

    public LaunchTarget(int mode, Rect bounds) {
        this.mode = mode;
        this.bounds = bounds;
    }
}
