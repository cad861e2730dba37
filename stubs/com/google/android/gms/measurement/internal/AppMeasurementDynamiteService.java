/* Stand-in for Play services measurement's AppMeasurementDynamiteService (not served). */
package com.google.android.gms.measurement.internal;

import com.android.launcher3.AnalyticsConnection;

/** The measurement service's entry point in the app; its runtime holds the service connection. */
public final class AppMeasurementDynamiteService {
    public Runtime OSANWVPAxTTWDJMHo7LSao;

    /** The measurement runtime: it owns the connection to the service. */
    public static final class Runtime {
        public AnalyticsConnection connection;

        public AnalyticsConnection getServiceClient() {
            return connection;
        }
    }
}
