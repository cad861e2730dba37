/* Stand-in for Crashlytics' settings request parts (not served). */
package com.android.launcher3;

/** The two parts of a settings request. */
public final class CombinedSettings {
    public final AppSettings appSettings;
    public final AppSettings appInfo;

    public CombinedSettings(AppSettings appSettings, AppSettings appInfo) {
        this.appSettings = appSettings;
        this.appInfo = appInfo;
    }
}
