/*
 * Content holder whose duration comes from its frame timer and whose visitor sees only that timer,
 * while the source is kept just for getSource.
 */
package com.android.launcher3;

import javax.annotation.Nullable;

public class TimedContentHolder extends ContentHolder {
    public final ContentSource source;
    public final FrameTimer timer;

    public TimedContentHolder(ContentSource source, FrameTimer timer) {
        this.source = source;
        this.timer = timer;
    }

    @Override
    public long getDuration() {
        return this.timer.getDuration();
    }

    @Override
    public void applyTo(Visitor visitor) {
        visitor.visit(this.timer);
    }

    @Nullable
    @Override
    public ContentSource getSource() {
        return this.source;
    }
}
