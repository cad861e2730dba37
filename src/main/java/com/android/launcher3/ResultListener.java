/*
 * Callback receiving a Status result together with the lifecycle event it accompanies.
 */
package com.android.launcher3;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.common.api.Status;

public interface ResultListener extends ResultCallbackBase {
    void onResult(Status result, Lifecycle.Event event);
}
