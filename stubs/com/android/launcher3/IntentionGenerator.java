/* Stand-in for a Play services/Firebase ticking job scheduler (which library is not known; not served). */
package com.android.launcher3;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/** Ticks each scheduled {@link Bridge} once every delay on its handler, until it is removed. */
public class IntentionGenerator {
    public Handler handler;
    public final Map<Bridge, ScheduledTask> scheduled = new HashMap<>();

    public void remove(Bridge bridge) {
        ScheduledTask task = scheduled.remove(bridge);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    /** Ticks the bridge now unless this is its first schedule, and again after the delay. */
    public static void schedule(IntentionGenerator generator, Bridge bridge, int startTime, long delay,
            boolean first, boolean running) {
        if (!first) {
            bridge.onIntention(startTime, running);
        }
        ScheduledTask task = new ScheduledTask(generator, bridge, startTime, delay, running);
        generator.scheduled.put(bridge, task);
        generator.handler.postDelayed(task, delay);
    }
}
