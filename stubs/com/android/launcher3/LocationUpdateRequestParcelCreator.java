/* Stand-in for Play services location's update request parcel creator (obfuscated in play-services-location). */
package com.android.launcher3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

/** Reads the fields that {@link LocationUpdateRequestParcel#writeToParcel} writes, by id. */
public final class LocationUpdateRequestParcelCreator implements Parcelable.Creator<LocationUpdateRequestParcel> {
    @Override
    public LocationUpdateRequestParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 1;
        LocationRequest request = null;
        IBinder listener = null;
        IBinder callback = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    request = SafeParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
                    break;
                case 3:
                    listener = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    callback = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationUpdateRequestParcel(version, request, listener, callback);
    }

    @Override
    public LocationUpdateRequestParcel[] newArray(int size) {
        return new LocationUpdateRequestParcel[size];
    }
}
