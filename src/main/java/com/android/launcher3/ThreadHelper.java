package com.android.launcher3;

import android.os.HandlerThread;
import android.os.Looper;

/** The launcher's background thread for work that a handler posts. */
public final class ThreadHelper {
    private static HandlerThread backgroundThread;

    private ThreadHelper() {
    }

    public static synchronized Looper getBackgroundLooper() {
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("launcher-background");
            backgroundThread.start();
        }
        return backgroundThread.getLooper();
    }
}
