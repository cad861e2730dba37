/* Stand-in for Play services location's IFusedLocationProviderCallback proxy (obfuscated in play-services-location). */
package com.android.launcher3;

import android.os.IBinder;

/** A {@link FusedLocationCallback} in another process, reached through its binder. */
public final class FusedLocationCallbackProxy extends BinderProxyBase implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
