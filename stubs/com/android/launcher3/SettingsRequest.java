/* Stand-in for Crashlytics' settings request (not served). */
package com.android.launcher3;

import java.util.Map;

/** A request for an app's settings: where it goes, what it sends and how long it may take. */
public final class SettingsRequest {
    public final String extra;
    public final String url;
    public final Map<String, String> values;
    public final String apiKey;
    public final CombinedSettings settings;
    public final int timeout;

    public SettingsRequest(String extra, String url, Map<String, String> values, String apiKey,
            CombinedSettings settings, int timeout) {
        this.extra = extra;
        this.url = url;
        this.values = values;
        this.apiKey = apiKey;
        this.settings = settings;
        this.timeout = timeout;
    }

    /** Makes the request for an app's record. */
    public interface Factory {
        SettingsRequest createRequest(AppInfoRecord record);
    }
}
