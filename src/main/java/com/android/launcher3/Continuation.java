/*
 * Resumable callback that takes a result object and exposes its coroutine context.
 */
package com.android.launcher3;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {

    void resumeWith(Object obj);

    CoroutineContext getContext();
}
