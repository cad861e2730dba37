/*
 * Binder interface for location access: add a listener, remove one through a request parcel, read
 * the last location, or toggle location.
 */
package com.android.launcher3;

import android.location.Location;
import android.os.IInterface;

public interface ILocationService extends IInterface {
    void addListener(ILocationListener listener);

    void removeListener(LocationUpdateRequestParcel request);

    Location getLastKnownLocation(String provider);

    void setLocationEnabled(boolean enabled);
}
