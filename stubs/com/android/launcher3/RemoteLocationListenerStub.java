/* Stand-in for Play services location's ILocationListener.Stub (obfuscated in play-services-location). */
package com.android.launcher3;

import android.os.IBinder;
import android.os.IInterface;

/** Gives the caller's side of an {@link ILocationListener} binder. */
public final class RemoteLocationListenerStub {
    public static final String DESCRIPTOR = "com.google.android.gms.location.ILocationListener";

    /** The listener itself when it lives in this process, else a proxy that calls it through the binder. */
    public static ILocationListener asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ILocationListener) {
            return (ILocationListener) local;
        }
        return new Proxy(binder);
    }

    public static final class Proxy extends BinderProxyBase implements ILocationListener {
        public Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
