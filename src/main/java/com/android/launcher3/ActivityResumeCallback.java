/*
 * Task that, when run, passes the given activity, wrapped as an object handle, to the host
 * connector's state saver as a resumed activity.
 */
package com.android.launcher3;

import android.app.Activity;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityResumeCallback extends ActivityConnector.ConditionalTask {
    public final ActivityConnector.ActivityHost owner;
    public final Activity activity;

    public ActivityResumeCallback(ActivityConnector.ActivityHost owner, Activity activity) {
        // Qualified super call: the inner task class is bound to the owner's connector instance.
        owner.connector.super(true);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Reports the resumed activity together with the task's timestamp.
        owner.connector.stateSaver.onActivityResumed(ObjectWrapper.wrap(this.activity), timestamp);
    }
}
