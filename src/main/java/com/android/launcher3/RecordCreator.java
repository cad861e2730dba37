/*
 * Rebuilds an EventRecord2 from a Parcel in SafeParcel layout. It reads the object header to learn
 * where the object ends, then loops over field headers. For each field id it reads an int, three
 * strings, a long, or a nullable boxed long, float or double. Fields that are absent keep their
 * null or zero defaults, and unknown ids are skipped. The end position is checked before the
 * record is built.
 */
package com.android.launcher3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RecordCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end offset of this object's data, and the loop below reads until the parcel
        // position reaches it.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        long j = 0;
        int i = 0;
        String str2 = null;
        String str3 = null;
        Long l = null;
        Float f = null;
        Double d = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, and those bits select the field
            // case.
            switch ((char) readHeader) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    j = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 4:
                    // A size of zero means the boxed Long was written as null. Otherwise
                    // validateSize is given the expected 8 bytes before the long is read.
                    int readSize = SafeParcelReader.readSize(parcel, readHeader);
                    if (readSize == 0) {
                        l = null;
                        break;
                    } else {
                        ParcelHelper.validateSize(parcel, readSize, 8);
                        l = Long.valueOf(parcel.readLong());
                        break;
                    }
                case 5:
                    // Same null-or-value encoding as field 4, but for a Float, with 4 expected
                    // bytes.
                    int readSize2 = SafeParcelReader.readSize(parcel, readHeader);
                    if (readSize2 == 0) {
                        f = null;
                        break;
                    } else {
                        ParcelHelper.validateSize(parcel, readSize2, 4);
                        f = Float.valueOf(parcel.readFloat());
                        break;
                    }
                case 6:
                    str2 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 7:
                    str3 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 8:
                    int readSize3 = SafeParcelReader.readSize(parcel, readHeader);
                    if (readSize3 == 0) {
                        d = null;
                        break;
                    } else {
                        ParcelHelper.validateSize(parcel, readSize3, 8);
                        d = Double.valueOf(parcel.readDouble());
                        break;
                    }
                default:
                    // Unknown field ids are skipped using their encoded size, so a parcel with
                    // extra fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object end found from the header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The argument order differs from the field-id order: the int from field 1 comes first,
        // then the string from field 2.
        return new EventRecord2(i, str, j, l, f, str2, str3, d);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new EventRecord2[i];
    }

    public RecordCreator() {
    }
}
