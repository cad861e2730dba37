/* Stand-in for Play services measurement's app instance id call (not served). */
package com.android.launcher3;

import android.os.Bundle;

/** Asks the measurement service for the app instance id and answers the callback with it (null when unbound). */
public final class ServiceCallbackTask implements Runnable {
    public final AnalyticsConnection connection;
    public final AnalyticsCallback metadata;
    public final MeasurementCallback callback;

    public ServiceCallbackTask(AnalyticsConnection connection, AnalyticsCallback metadata, MeasurementCallback callback) {
        this.connection = connection;
        this.metadata = metadata;
        this.callback = callback;
    }

    @Override
    public void run() {
        String appInstanceId = null;
        IAnalyticsService2 service = connection.analyticsService;
        if (service == null) {
            connection.getLogger().error.log("Failed to get app instance id");
        } else {
            appInstanceId = service.getAppInstanceId(metadata);
            connection.onServiceCallFinished();
        }
        Bundle result = new Bundle();
        result.putString("r", appInstanceId);
        callback.onBundleReceived(result);
    }
}
