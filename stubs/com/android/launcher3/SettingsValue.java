/* Stand-in for Play services location's device orientation request (not in play-services-location 21.0.1). */
package com.android.launcher3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A request for device orientation updates: whether to use the magnetometer, the shortest time and
 * smallest angle between updates, when the request expires and how many updates it wants.
 */
public final class SettingsValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SettingsValue> CREATOR = new SettingsCreator();

    public final boolean useMagnetometer;
    public final long minimumIntervalMillis;
    public final float smallestAngleChange;
    public final long expirationTime;
    public final int maxUpdates;

    public SettingsValue(boolean useMagnetometer, long minimumIntervalMillis, float smallestAngleChange,
            long expirationTime, int maxUpdates) {
        this.useMagnetometer = useMagnetometer;
        this.minimumIntervalMillis = minimumIntervalMillis;
        this.smallestAngleChange = smallestAngleChange;
        this.expirationTime = expirationTime;
        this.maxUpdates = maxUpdates;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, useMagnetometer);
        SafeParcelWriter.writeLong(parcel, 2, minimumIntervalMillis);
        SafeParcelWriter.writeFloat(parcel, 3, smallestAngleChange);
        SafeParcelWriter.writeLong(parcel, 4, expirationTime);
        SafeParcelWriter.writeInt(parcel, 5, maxUpdates);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
