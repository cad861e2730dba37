/* Stand-in for Play services' sign-in result handler (obfuscated in play-services-base). */
package com.android.launcher3;

import com.google.android.gms.common.ConnectionResult;

/** Manages a client's connection; its handler takes the outcome of a sign-in. */
public final class ConnectionManager {
    public interface ResultHandler extends ConnectionListener {
        void deliverResult(ConnectionResult result);
    }
}
