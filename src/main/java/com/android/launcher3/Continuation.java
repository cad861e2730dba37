package com.android.launcher3;

public interface Continuation<T> {

    void resumeWith(Object obj);

    CoroutineContext getContext();
}
