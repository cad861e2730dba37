/*
 * A base for coroutine continuations that may only run with an empty context. The constructor
 * rejects any completion whose context is not EmptyCoroutineContext, and getContext always reports
 * that empty context.
 */
package com.android.launcher3;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class RestrictedSuspendLambda extends ContinuationImpl {

    public RestrictedSuspendLambda(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        // A null completion passes without any check.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext"
                    .toString());
        }
    }
    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
