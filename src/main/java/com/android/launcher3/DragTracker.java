package com.android.launcher3;

/** Follows a drag that TouchHandler hands on: each move, then its release or cancel. */
public interface DragTracker extends TouchHandler.Callback {
    void onMove(float x, float y);

    void onCancel();

    void onRelease(float x, float y);
}
