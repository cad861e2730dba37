/* Stand-in for Play services location's ILocationCallback proxy (obfuscated in play-services-location). */
package com.android.launcher3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/** Sends location callbacks to a {@link LocationCallbackStub} in another process. */
public final class LocationCallbackProxy extends BinderProxyBase implements LocationCallback2 {
    public LocationCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public void onLocationResult(LocationResult result) {
        send(1, result);
    }

    @Override
    public void onLocationAvailability(LocationAvailability availability) {
        send(2, availability);
    }

    private void send(int code, Parcelable value) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, value);
        call(code, data).recycle();
    }
}
