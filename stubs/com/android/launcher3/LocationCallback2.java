/* Stand-in for Play services location's ILocationCallback (obfuscated in play-services-location). */
package com.android.launcher3;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/** Play services' location callback binder: new locations, and changes of their availability. */
public interface LocationCallback2 extends IInterface {
    void onLocationResult(LocationResult result) throws RemoteException;

    void onLocationAvailability(LocationAvailability availability) throws RemoteException;
}
