package com.android.launcher3;

/** Receives the intentions an {@link IntentionGenerator} makes at each of its ticks. */
public interface Bridge {
    void onIntention(int startTime, boolean running);
}
