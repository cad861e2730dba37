/* Stand-in for GmsClient's private connection failure adapter (play-services-base). */
package com.android.launcher3;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

/** Hands a client's failed connection to the caller's {@link ResultCallback}. */
public final class FailureListenerAdapter implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final ResultCallback callback;

    public FailureListenerAdapter(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        callback.onResult(result);
    }
}
