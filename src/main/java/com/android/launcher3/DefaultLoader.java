package com.android.launcher3;

import android.graphics.drawable.ColorDrawable;

/**
 * Loader that never handles anything: canHandle is always false, and load always yields the same
 * empty, non-success result after awaiting an empty deferred.
 */
public final class DefaultLoader implements com.android.launcher3.Loader {

    public static final DefaultLoader INSTANCE = new DefaultLoader();

    public static final IconResult EMPTY_RESULT =
            new IconResult(new ColorDrawable(), false);

    public static final Deferred EMPTY_DEFERRED = new EmptyDeferred();

    @Override
    public Object load(Scope scope, Awaiter awaiter, LoadRequest request, LoadOptions options, Continuation<? super IconResult> continuation) {
        try {
            awaiter.await(EMPTY_DEFERRED);
        } catch (Throwable throwable) {
            // The awaiter is closed on both paths, passing the failure so it can be attached
            // before rethrowing.
            ArrayUtils.closeFinally(awaiter, throwable);
            throw throwable;
        }
        ArrayUtils.closeFinally(awaiter, null);
        return EMPTY_RESULT;
    }

    @Override
    public boolean canHandle(Awaiter source, String options) {
        return false;
    }
}
