package com.android.launcher3;

/**
 * Receives a status together with the lifecycle event it belongs to.
 */
public interface ResultListener extends ResultCallbackBase {
    void onResult(Status result, Lifecycle.Event event);
}
