/* Stand-in for the timed content base of TimedContentHolder's library (not served). */
package com.android.launcher3;

/**
 * Content that lasts a while, can be shown to a visitor and may name where it came from.
 */
public abstract class ContentHolder {

    public abstract long getDuration();

    public abstract void applyTo(Visitor visitor);

    public abstract ContentSource getSource();
}
