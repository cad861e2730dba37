/* Stand-in for a Play services/Firebase ticking job's target (which library is not known; not served). */
package com.android.launcher3;

/** Receives the intentions an {@link IntentionGenerator} makes at each of its ticks. */
public interface Bridge {
    void onIntention(int startTime, boolean running);
}
