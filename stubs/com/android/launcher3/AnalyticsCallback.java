/* Stand-in for Play services measurement's app metadata (not served). */
package com.android.launcher3;

/**
 * The app's metadata that goes with each call to the measurement service: its package, version and,
 * when asked for, the app instance id.
 */
public final class AnalyticsCallback {
    public final String packageName;
    public final String appVersion;
    public final String appInstanceId;

    public AnalyticsCallback(String packageName, String appVersion, String appInstanceId) {
        this.packageName = packageName;
        this.appVersion = appVersion;
        this.appInstanceId = appInstanceId;
    }
}
