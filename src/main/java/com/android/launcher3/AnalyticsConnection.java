package com.android.launcher3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's connection to the measurement service. Calls run on a worker thread; while the service
 * is not bound they wait in a queue, and they run in order once it is.
 */
public class AnalyticsConnection {
    public final Context context;
    public final AppLogger logger = new AppLogger("FA");
    public final List<Runnable> pending = new ArrayList<>();
    public IAnalyticsService2 analyticsService;
    public String appInstanceId;
    public long lastServiceCall;

    public AnalyticsConnection(Context context) {
        this.context = context;
    }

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

    /** Runs the call now when the service is bound, else after it binds. */
    public void runOrQueue(Runnable call) {
        if (analyticsService != null) {
            call.run();
        } else {
            pending.add(call);
        }
    }

    /** The service is bound: the waiting calls run. */
    public void onServiceConnected(IAnalyticsService2 service) {
        analyticsService = service;
        List<Runnable> calls = new ArrayList<>(pending);
        pending.clear();
        for (Runnable call : calls) {
            call.run();
        }
    }

    /** Sends a user property, with the app's metadata; no property sends nothing. */
    public void sendToService(IAnalyticsService2 service, RecordValue property, AnalyticsCallback metadata) {
        if (property != null) {
            service.logEvent(property, metadata);
        }
    }

    public void onServiceCallFinished() {
        lastServiceCall = System.currentTimeMillis();
    }
}
