package com.android.launcher3;

/**
 * A session's state as StateCallback.updateState receives it.
 */
public interface SessionState {
}
