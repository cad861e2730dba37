/* Stand-in for Play services measurement's component interface (not served). */
package com.android.launcher3;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

/** What a hosted task runs with: its context, clock, threads, log and state. */
public interface TaskHandler {
    Clock getClock();

    Context getContext();

    Dispatcher getDispatcher();

    ServiceLogger getLogger();

    MainThread getMainThread();

    /** The state the tasks of this handler share. */
    default SleepState getState() {
        return SleepState.DEFAULT;
    }
}
