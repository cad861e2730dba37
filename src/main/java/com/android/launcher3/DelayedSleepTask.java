/*
 * When run, stops the owner's timer, updates the owner's state with both flags false at the
 * current elapsed realtime, then stores a second elapsed-realtime reading as the sleep timer's
 * last sleep time.
 */
package com.android.launcher3;

import android.os.SystemClock;

/**
 * Delayed task that updates the sleep controller's state and records the sleep time.
 */
public final class DelayedSleepTask extends DelayedTask {
    public final SleepController owner2;

    public DelayedSleepTask(SleepController controller, TaskHandler taskHandler) {
        super(taskHandler);
        owner2 = controller;
    }

    @Override
    public final void execute() {
        owner2.timer.stop();
        // If the timer owner's state is null, the task stops with a NullPointerException before
        // any state is changed.
        if (owner2.timer.owner.state == null) {
            throw null;
        }
        owner2.updateState(false, false, SystemClock.elapsedRealtime());
        SleepTimer sleepTimer = owner2.timer.getSleepTimer();
        if (owner2.timer.owner.state == null) {
            throw null;
        }
        sleepTimer.setLastSleepTime(SystemClock.elapsedRealtime());
    }
}
