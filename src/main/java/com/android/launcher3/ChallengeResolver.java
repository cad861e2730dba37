package com.android.launcher3;

import javax.annotation.Nullable;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers an HTTP authentication challenge (a 401 or 407 response on a route) with the request to
 * retry, or null to give up. The default knows no credentials.
 */
public interface ChallengeResolver {

    public static final ChallengeResolver DEFAULT = new ChallengeResolver() {
        @Override
        public Request resolve(Route request, Response options) {
            return DefaultResolver.resolve(request, options);
        }
    };

    @Nullable
    Request resolve(@Nullable Route request, Response options);
}
