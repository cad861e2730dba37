/* Stand-in for Play services measurement's connection to its service (not served); with no Play services on the device it never binds. */
package com.android.launcher3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.UUID;

/**
 * The app's connection to the measurement service; its calls run on a worker thread. Play
 * services is not on the device, so the service never binds: {@link #analyticsService} stays
 * null, and a call finds no service and says so, as a queued call does once binding has failed.
 */
public class AnalyticsConnection {
    public final AppLogger logger = new AppLogger("FA");
    public Context context;
    public IAnalyticsService2 analyticsService;
    public String appInstanceId;

    public AppLogger getLogger() {
        return logger;
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (context == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** The app's metadata; with {@code withInstanceId} it also carries the app instance id, made once. */
    public AnalyticsCallback getAppMetadata(boolean withInstanceId) {
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error.log("Package not found: " + context.getPackageName());
        }
        if (withInstanceId && appInstanceId == null) {
            appInstanceId = UUID.randomUUID().toString();
        }
        return new AnalyticsCallback(context.getPackageName(), version, withInstanceId ? appInstanceId : null);
    }

    /** Runs the call: with no service to wait for, it runs at once and meets the missing service. */
    public void runOrQueue(Runnable call) {
        call.run();
    }

    /** Sends a user property, with the app's metadata; no property sends nothing. */
    public void sendToService(IAnalyticsService2 service, EventRecord2 property, AnalyticsCallback metadata) {
        if (property != null) {
            service.logEvent(property, metadata);
        }
    }

    /** A bound service stays bound until it has been idle a while; none is ever bound here. */
    public void onServiceCallFinished() {
    }
}
