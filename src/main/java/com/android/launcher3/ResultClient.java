package com.android.launcher3;

/** Receives the result a {@link DispatchHost} holds. */
public interface ResultClient {
    void onResult(Object result);
}
