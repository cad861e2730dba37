package com.android.launcher3;

/** Receives a yes-or-no outcome. */
public interface CallbackTarget {
    void onCallback(boolean result);
}
