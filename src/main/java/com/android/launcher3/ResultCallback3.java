/*
 * A callback pair that receives either a call's Retrofit response or the throwable it failed with.
 */
package com.android.launcher3;

import retrofit2.Response;

public interface ResultCallback3<T> {

    void onResponse(final Call<T> responseCall, final Response<T> response);

    void onFailure(final Call<T> responseCall, final Throwable t);

}
