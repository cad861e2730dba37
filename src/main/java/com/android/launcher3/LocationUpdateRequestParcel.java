/*
 * Parcelable request for location updates, holding a LocationRequest and an optional listener and
 * callback. The constructor turns raw binders into interface objects. writeToParcel turns them
 * back into binders and writes everything as one SafeParcel object with field ids 1 to 4, the
 * layout that CREATOR reads.
 */
package com.android.launcher3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.LocationRequest;

public final class LocationUpdateRequestParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LocationUpdateRequestParcel> CREATOR = new LocationUpdateRequestParcelCreator();


    public LocationRequest request;
    public ILocationListener listener;
    public FusedLocationCallback callback;
    public int version;

    public LocationUpdateRequestParcel(int version,
        LocationRequest request,
        IBinder listener,
        IBinder callback) {
        this.version = version;
        this.request = request;

        // A null binder leaves listener null, which writeToParcel later writes as a null binder
        // for field 3.
        if (listener == null) {
            this.listener = null;
        } else {
            this.listener = RemoteLocationListenerStub.asInterface(listener);
        }

        IInterface iInterface;
        FusedLocationCallback iLocationUpdateCallback;
        FusedLocationCallback iLocationUpdateCallback2 = null;
        if (callback == null) {
            iLocationUpdateCallback = iLocationUpdateCallback2;
        } else {
            // queryLocalInterface returns the in-process object when the binder lives in this
            // process; for a remote binder it returns null and a proxy wraps the binder instead.
            iInterface = callback.queryLocalInterface(
                "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            if (iInterface instanceof FusedLocationCallback) {
                iLocationUpdateCallback = (FusedLocationCallback) iInterface;
            } else {
                iLocationUpdateCallback = new FusedLocationCallbackProxy(callback);
            }
        }
        this.callback = iLocationUpdateCallback;
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position lets finishObjectHeader fill in the object's size, so every field
        // write must come between these two calls.
        int i = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.version);
        SafeParcelWriter
            .writeParcelable(dest, 2, this.request, flags, false);
        // asBinder recovers the binder for sending; a missing listener or callback becomes a null
        // binder.
        IBinder iBinder = listener == null ? null : listener.asBinder();
        SafeParcelWriter.writeIBinder(dest, 3, iBinder, false);
        IBinder iBinder2 = callback != null ? callback.asBinder() : null;
        SafeParcelWriter.writeIBinder(dest, 4, iBinder2, false);
        SafeParcelWriter.finishObjectHeader(dest, i);
    }

}
