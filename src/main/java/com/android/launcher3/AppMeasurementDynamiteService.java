package com.android.launcher3;

/** The measurement service's entry point in the app; its runtime holds the service connection. */
public final class AppMeasurementDynamiteService {
    public final Runtime OSANWVPAxTTWDJMHo7LSao;

    public AppMeasurementDynamiteService(Runtime runtime) {
        this.OSANWVPAxTTWDJMHo7LSao = runtime;
    }

    /** The measurement runtime: it owns the connection to the service. */
    public static final class Runtime {
        public final AnalyticsConnection connection;

        public Runtime(AnalyticsConnection connection) {
            this.connection = connection;
        }

        public AnalyticsConnection getServiceClient() {
            return connection;
        }
    }
}
