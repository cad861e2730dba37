/*
 * When run, takes one Bridge off its IntentionGenerator and schedules it again, reusing the start
 * time, delay and runningTask flag captured at construction.
 */
package com.android.launcher3;

public final class ScheduledTask implements Runnable {
    public final IntentionGenerator parent;
    public final long delay;
    public final Bridge target;
    public final int startTime;
    public final boolean runningTask;

    public ScheduledTask(IntentionGenerator parent, Bridge target, int startTime, long delay, boolean runningTask) {
        this.parent = parent;
        this.target = target;
        this.startTime = startTime;
        this.delay = delay;
        this.runningTask = runningTask;
    }

    @Override
    public void run() {
        IntentionGenerator generator = this.parent;
        Bridge bridge = this.target;
        // remove runs before schedule so the bridge is taken off the generator before it is
        // scheduled again; the fifth argument is always false in this call.
        generator.remove(bridge);
        IntentionGenerator.schedule(generator, bridge, this.startTime, this.delay, false, this.runningTask);
    }
}
