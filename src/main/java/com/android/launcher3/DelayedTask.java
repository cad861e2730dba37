/*
 * Runs a subclass's execute() after a delay on the main thread of the owner's context, through one
 * Handler shared by all tasks. schedule cancels any pending post first, so only the latest request
 * stays queued, and it records when the post was made.
 */
package com.android.launcher3;

import android.os.Handler;

public abstract class DelayedTask {
    /**
     * getHandler creates this lazily with double-checked locking. Being volatile, it lets other
     * threads see the fully built Handler.
     */
    public static volatile Handler mainHandler;
    public volatile long lastPostTime;
    public final TaskHandler owner;
    public final Runnable runnable;

    public abstract void execute();

    public DelayedTask(TaskHandler owner) {
        ThemeAttrs.checkNotNull(owner);
        this.owner = owner;
        this.runnable = new DelayedRunnable(this, owner);
    }

    public final void cancel() {
        this.lastPostTime = 0;
        getHandler().removeCallbacks(this.runnable);
    }

    public final Handler getHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (DelayedTask.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(this.owner.getContext().getMainLooper());
            }
            return mainHandler;
        }
    }

    public final void schedule(long delay) {
        cancel();
        // A negative delay leaves the task cancelled without posting it again.
        if (delay >= 0) {
            if ((SleepState) this.owner.getState() == null) {
                throw null;
            }
            this.lastPostTime = System.currentTimeMillis();
            if (!getHandler().postDelayed(this.runnable, delay)) {
                this.owner.getLogger().log.warn("Failed to schedule delayed post. time", delay);
            }
        }
    }
}
