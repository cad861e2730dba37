/* Stand-in for Play services measurement's ConditionalUserPropertyParcel creator (not served). */
package com.android.launcher3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads the fields that {@link ParcelableItemInfo#writeToParcel} writes, by id. */
public final class ParcelableItemInfoCreator implements Parcelable.Creator<ParcelableItemInfo> {
    @Override
    public ParcelableItemInfo createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String key = null;
        String description = null;
        EventRecord2 options = null;
        long sortOrder = 0;
        boolean visible = false;
        String subtitle = null;
        ItemRef primaryRef = null;
        long createdAt = 0;
        ItemRef secondaryRef = null;
        long updatedAt = 0;
        ItemRef tertiaryRef = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    key = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    options = SafeParcelReader.createParcelable(parcel, header, EventRecord2.CREATOR);
                    break;
                case 5:
                    sortOrder = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    subtitle = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    primaryRef = SafeParcelReader.createParcelable(parcel, header, ItemRef.CREATOR);
                    break;
                case 9:
                    createdAt = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    secondaryRef = SafeParcelReader.createParcelable(parcel, header, ItemRef.CREATOR);
                    break;
                case 11:
                    updatedAt = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    tertiaryRef = SafeParcelReader.createParcelable(parcel, header, ItemRef.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableItemInfo(key, description, options, sortOrder, visible, subtitle, primaryRef,
                createdAt, secondaryRef, updatedAt, tertiaryRef);
    }

    @Override
    public ParcelableItemInfo[] newArray(int size) {
        return new ParcelableItemInfo[size];
    }
}
