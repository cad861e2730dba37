package com.android.launcher3;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

/** Play services' location listener binder: one call per new location. */
public interface ILocationListener extends IInterface {
    void onLocationChanged(Location location) throws RemoteException;
}
