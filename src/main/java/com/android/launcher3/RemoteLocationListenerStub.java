package com.android.launcher3;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Receiving side of {@link ILocationListener}; {@link #asInterface} gives the caller's side. */
public abstract class RemoteLocationListenerStub extends BinderStub implements ILocationListener {
    public static final String DESCRIPTOR = "com.google.android.gms.location.ILocationListener";

    public RemoteLocationListenerStub() {
        super(DESCRIPTOR);
    }

    /** The listener itself when it lives in this process, else a proxy that calls it through the binder. */
    public static ILocationListener asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ILocationListener) {
            return (ILocationListener) local;
        }
        return new Proxy(binder);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onLocationChanged(ParcelHelper.readParcelable(data, Location.CREATOR));
        return true;
    }

    public static final class Proxy extends BinderProxyBase implements ILocationListener {
        public Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }

        @Override
        public void onLocationChanged(Location location) {
            Parcel data = obtainData();
            ParcelHelper.writeParcelable(data, location);
            call(1, data).recycle();
        }
    }
}
