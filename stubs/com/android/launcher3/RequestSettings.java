/* Stand-in for Crashlytics' settings request input (not served). */
package com.android.launcher3;

import android.content.Context;

/** What a settings request is made with: the context, the host it goes to, its key and timeout. */
public class RequestSettings {
    public Context context;
    public Host host;
    public String apiKey;
    public boolean enabled;
    public int timeout;

    /** The server a request goes to. */
    public static final class Host {
        public String url;
    }
}
