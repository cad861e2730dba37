/* Stand-in for the content timer of TimedContentHolder's library (not served). */
package com.android.launcher3;

/**
 * Times a piece of content; TimedContentHolder takes its duration from here.
 */
public interface FrameTimer {
    long getDuration();
}
