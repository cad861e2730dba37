/* Stand-in for Crashlytics' settings request part (not served). */
package com.android.launcher3;

/** One part of a settings request: the endpoint, an app detail, whether it is on, and the SDK version. */
public final class AppSettings {
    public final String endpoint;
    public final String value;
    public final boolean enabled;
    public final String sdkVersion;

    public AppSettings(String endpoint, String value, boolean enabled, String sdkVersion) {
        this.endpoint = endpoint;
        this.value = value;
        this.enabled = enabled;
        this.sdkVersion = sdkVersion;
    }
}
