package com.android.launcher3;

import android.content.Context;

/**
 * Stand-in for root access (the rooted screen lock). The real helper starts a process as root
 * ("su") that turns the screen off on request. This host has no root shell: starting the process
 * fails, so no sleep process is ever bound and the rooted lock does nothing.
 */
public final class SleepRootHelper {
    private static ISleepRootProcess sleepProcess;

    private SleepRootHelper() {
    }

    /** Asks for root to start the sleep process; refused here, so none starts. */
    public static void initialize(Context context) {
        sleepProcess = null;
    }

    /** The bound sleep process, or null without root. */
    public static ISleepRootProcess getSleepProcess() {
        return sleepProcess;
    }
}
