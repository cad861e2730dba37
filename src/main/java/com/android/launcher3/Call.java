/*
 * Request yielding T that runs synchronously or through a callback, and can be duplicated or
 * cancelled.
 */
package com.android.launcher3;

import retrofit2.Response;

public interface Call<T extends Object> extends Cloneable {
    void enqueue(ResultCallback3<T> resultCallback3);

    Response<T> execute();

    boolean isExecuted();

    // duplicate a call
    Call<T> duplicate();

    void cancel();
}
