package com.android.launcher3;

import okhttp3.HttpUrl;

/**
 * Stand-in for the weather server's address. The real address is one of the app's hidden strings
 * and stays undecoded, so it is no URL that Retrofit accepts. This turns the opaque string into a
 * host under the reserved ".invalid" domain (RFC 2606), which no resolver answers: the client is
 * built as the app builds it, and a request that gets sent fails as with an unreachable server.
 */
public final class WeatherServer {
    private WeatherServer() {
    }

    public static HttpUrl baseUrl(String hiddenAddress) {
        return new HttpUrl.Builder().scheme("https").host(hiddenAddress + ".invalid").build();
    }
}
