/*
 * Runnable that reaches the service's client, checks that it is on the worker thread and
 * initialized, and reads app metadata. It then wraps that metadata and the callback in a
 * ServiceCallbackTask for runOrQueue.
 */
package com.android.launcher3;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppMeasurementTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final MeasurementCallback callback;

    public AppMeasurementTask(AppMeasurementDynamiteService service, MeasurementCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AnalyticsConnection eventStore = this.service.OSANWVPAxTTWDJMHo7LSao.getServiceClient();
        MeasurementCallback callback = this.callback;
        eventStore.checkOnWorkerThread();
        eventStore.checkInitialized();

        // Both checks above run first, so metadata is read only after the thread and
        // initialization checks pass.
        AnalyticsCallback appMetadata = eventStore.getAppMetadata(false);
        eventStore.runOrQueue(new ServiceCallbackTask(eventStore, appMetadata, callback));
    }
}
