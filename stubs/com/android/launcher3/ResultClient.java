/* Stand-in for a Play services/Firebase result receiver (which library is not known; not served). */
package com.android.launcher3;

/** Receives the result a {@link DispatchHost} holds. */
public interface ResultClient {
    void onResult(Object result);
}
