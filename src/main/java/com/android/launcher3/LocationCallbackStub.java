/*
 * Binder stub for the Play services location callback interface. Each incoming transaction is
 * decoded by its code into a LocationResult or LocationAvailability parcelable and passed to the
 * matching abstract callback. asInterface gives callers the in-process implementation when one
 * exists, or otherwise a proxy over the binder.
 */
package com.android.launcher3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends BinderStub implements LocationCallback2 {

    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    public static LocationCallback2 asInterface(IBinder binder) {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
        if (localInterface instanceof LocationCallback2) {
            return (LocationCallback2) localInterface;
        }
        return new LocationCallbackProxy(binder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 carries a LocationResult and code 2 a LocationAvailability, and both return true.
        // Any other code returns false without calling either callback.
        switch (code) {
            case 1:
                onLocationResult(ParcelHelper.readParcelable(data, LocationResult.CREATOR));
                break;
            case 2:
                onLocationAvailability(ParcelHelper.readParcelable(data, LocationAvailability.CREATOR));
                break;
            default:
                return false;
        }
        return true;
    }
}
