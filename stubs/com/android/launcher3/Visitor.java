/* Stand-in for the content visitor of TimedContentHolder's library (not served). */
package com.android.launcher3;

/**
 * Receives the timer of the content it is applied to.
 */
public interface Visitor {
    void visit(FrameTimer timer);
}
