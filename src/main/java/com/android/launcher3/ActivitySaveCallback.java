package com.android.launcher3;

import android.app.Activity;

/**
 * Task whose saveState forwards the activity's save-instance-state event, with its callback and
 * timestamp, to the connector's state saver.
 */
public final class ActivitySaveCallback extends AnalyticsConnector.ConditionalTask {
    public final AnalyticsConnector.ActivityHost parent;

    @Override
    public final void saveState() {
        StateSaver stateSaver = this.parent.getConnector().stateSaver;
        Activity activity = this.activity;

        // The activity is wrapped before it is handed to the state saver.
        stateSaver.onActivitySaveInstanceState(new ActivityWrapper<>(activity), this.callback, this.timestamp);

    }

    public final Activity activity;

    public final ConditionalPropertyCallback callback;

    public ActivitySaveCallback(AnalyticsConnector.ActivityHost parent,
                                Activity activity,
                                ConditionalPropertyCallback callback) {
        // Qualified superclass constructor call binds this inner task to the parent's connector,
        // passing true.
        parent.getConnector().super(true);
        this.parent = parent;
        this.activity = activity;
        this.callback = callback;
    }


}
