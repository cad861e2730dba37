/*
 * Rebuilds a SettingsValue from a SafeParcel-format Parcel. It walks field headers up to the
 * object end, reading a boolean, two longs, a float and an int by field id. It skips unknown ids
 * and verifies the end position.
 */
package com.android.launcher3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SettingsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // These are the defaults for fields missing from the parcel. An object with no fields
        // decodes to 50, Long.MAX_VALUE, true, 0.0f and Integer.MAX_VALUE.
        long j = 50;
        long j2 = Long.MAX_VALUE;
        boolean z = true;
        float f = 0.0f;
        int i = Integer.MAX_VALUE;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case 1:
                    z = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 2:
                    j = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 3:
                    // Unlike the boxed fields in RecordCreator, a zero size is not treated as null
                    // here. The float is read as a primitive after validateSize is given the
                    // expected 4 bytes.
                    ParcelHelper.validateSize(parcel, SafeParcelReader.readSize(parcel, readHeader), 4);
                    f = parcel.readFloat();
                    break;
                case 4:
                    j2 = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 5:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The constructor order (boolean, long, float, long, int) differs from the field-id order,
        // where the float is field 3.
        return new SettingsValue(z, j, f, j2, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SettingsValue[i];
    }

    public SettingsCreator() {
    }
}
