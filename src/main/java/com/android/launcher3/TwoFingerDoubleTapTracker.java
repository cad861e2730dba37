package com.android.launcher3;

import android.graphics.PointF;
import android.view.ViewConfiguration;

/** Follows a two-finger double tap: two two-finger taps within the double-tap time. */
public abstract class TwoFingerDoubleTapTracker {
    public static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /** When the sequence's first finger went down; 0 with no sequence going on. */
    public long lastDownTime;
    public boolean firstTapDone;
    public int pointerUpCount;

    public abstract void onTwoFingerDoubleTap(PointF position);
}
