package com.android.launcher3;

import android.content.Context;

/** What a settings request is made with: the context, the host it goes to, its key and timeout. */
public class RequestSettings {
    public final Context context;
    public final Host host;
    public final String apiKey;
    public final boolean enabled;
    public final int timeout;

    public RequestSettings(Context context, Host host, String apiKey, boolean enabled, int timeout) {
        this.context = context;
        this.host = host;
        this.apiKey = apiKey;
        this.enabled = enabled;
        this.timeout = timeout;
    }

    /** The server a request goes to. */
    public static final class Host {
        public final String url;

        public Host(String url) {
            this.url = url;
        }
    }
}
