/*
 * Deferred task that hands an activity's save-instance-state event to the connector's StateSaver,
 * wrapping the activity with ObjectWrapper and passing along the stored callback and the timestamp
 * field inherited from ConditionalTask.
 */
package com.android.launcher3;

import android.app.Activity;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivitySaveCallback extends ActivityConnector.ConditionalTask {
    public final ActivityConnector.ActivityHost parent;

    @Override
    public final void run() {
        StateSaver stateSaver = this.parent.getConnector().stateSaver;
        Activity activity = this.activity;

        stateSaver.onActivitySaveInstanceState(ObjectWrapper.wrap(activity), this.callback, this.timestamp);

    }

    public final Activity activity;

    public final MeasurementCallback callback;

    public ActivitySaveCallback(ActivityConnector.ActivityHost parent,
                                Activity activity,
                                MeasurementCallback callback) {
        // ConditionalTask is an inner class, so the host's connector becomes its enclosing
        // instance here.
        parent.getConnector().super(true);
        this.parent = parent;
        this.activity = activity;
        this.callback = callback;
    }


}
