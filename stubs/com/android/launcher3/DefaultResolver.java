/* Stand-in for OkHttp's Authenticator.NONE body (its interface's companion method, which the app can't reach); see ChallengeResolver. */
package com.android.launcher3;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class DefaultResolver {
    private DefaultResolver() {
    }

    /**
     * Knows no credentials, so it answers no challenge: null tells OkHttp not to retry.
     */
    public static Request resolve(Route route, Response response) {
        return null;
    }
}
