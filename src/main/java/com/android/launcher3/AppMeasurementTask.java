package com.android.launcher3;

public final class AppMeasurementTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final BundleListener callback;

    public AppMeasurementTask(AppMeasurementDynamiteService service, BundleListener callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The client comes from the service's OSANWVPAxTTWDJMHo7LSao field.
        AnalyticsConnection eventStore = this.service.OSANWVPAxTTWDJMHo7LSao.getServiceClient();
        BundleListener callback = this.callback;
        // Both checks run before any metadata is read, so misuse fails before work is queued.
        eventStore.checkOnWorkerThread();
        eventStore.checkInitialized();

        AnalyticsCallback appMetadata = eventStore.getAppMetadata(false);
        // The callback task is handed to the client to run now or queue.
        eventStore.runOrQueue(new ServiceCallbackTask(eventStore, appMetadata, callback));
    }
}
