/*
 * A runnable that hands an event and its callback to the analytics service held by an
 * AnalyticsConnection, then reports the service call finished.
 */
package com.android.launcher3;

public final class UserPropertyUploadTask implements Runnable {
    public final EventRecord2 event;
    public final AnalyticsCallback callback;
    public final AnalyticsConnection service;
    public final boolean discardEvent;

    public UserPropertyUploadTask(AnalyticsConnection service, boolean discardEvent,
                           EventRecord2 event, AnalyticsCallback callback) {
        this.service = service;
        this.discardEvent = discardEvent;
        this.event = event;
        this.callback = callback;
    }

    @Override public void run() {
        IAnalyticsService2 analyticsService = this.service.analyticsService;
        // With no service, it logs an error and returns without calling onServiceCallFinished.
        if (analyticsService == null) {
            this.service.getLogger().error.log("Discarding data. Failed to set user property");
            return;
        }
        // When discardEvent is set, null is sent in place of the event, but the callback is still
        // passed.
        this.service.sendToService(
                analyticsService,
                this.discardEvent ? null : this.event,
                this.callback);
        this.service.onServiceCallFinished();
    }
}
