/* Stand-in for Play services measurement's runnable of a delayed task (not served). */
package com.android.launcher3;

/** Runs a delayed task once its delay is over, unless it was cancelled meanwhile. */
public class DelayedRunnable implements Runnable {
    public final DelayedTask task;

    public DelayedRunnable(DelayedTask task, TaskHandler owner) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.lastPostTime != 0) {
            task.lastPostTime = 0;
            task.execute();
        }
    }
}
