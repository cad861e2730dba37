/*
 * Parcelable value holding an item's key, texts, options, visibility, three ItemRef references,
 * sort order and two timestamps. It is written in the safe-parcel format, so each field travels
 * under a numeric id. Objects are built by the all-fields constructor, by the copy constructor, or
 * by CREATOR when a parcel is read back.
 */
package com.android.launcher3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableItemInfo extends AbstractSafeParcelable {
    /**
     * Creator that Android uses to rebuild instances from a parcel. It must read the same field
     * ids that writeToParcel writes.
     */
    public static final Parcelable.Creator<ParcelableItemInfo> CREATOR = new ParcelableItemInfoCreator();
    public String key;
    public String description;
    public EventRecord2 options;
    public long sortOrder;
    public boolean visible;
    public String subtitle;
    public ItemRef primaryRef;
    public long createdAt;
    public ItemRef secondaryRef;
    public long updatedAt;
    public ItemRef tertiaryRef;

    public ParcelableItemInfo(String key2, String description2, EventRecord2 options2, long sortOrder2, boolean visible2, String subtitle2, ItemRef primaryRef2, long createdAt2, ItemRef secondaryRef2, long updatedAt2, ItemRef tertiaryRef2) {
        this.key = key2;
        this.description = description2;
        this.options = options2;
        this.sortOrder = sortOrder2;
        this.visible = visible2;
        this.subtitle = subtitle2;
        this.primaryRef = primaryRef2;
        this.createdAt = createdAt2;
        this.secondaryRef = secondaryRef2;
        this.updatedAt = updatedAt2;
        this.tertiaryRef = tertiaryRef2;
    }

    public ParcelableItemInfo(ParcelableItemInfo copy) {
        // Copying from a null source throws at once instead of partway through the field copies.
        // The copy is shallow, so options and the three ItemRef fields are shared with the source.
        Preconditions.checkNotNull(copy);
        this.key = copy.key;
        this.description = copy.description;
        this.options = copy.options;
        this.sortOrder = copy.sortOrder;
        this.visible = copy.visible;
        this.subtitle = copy.subtitle;
        this.primaryRef = copy.primaryRef;
        this.createdAt = copy.createdAt;
        this.secondaryRef = copy.secondaryRef;
        this.updatedAt = copy.updatedAt;
        this.tertiaryRef = copy.tertiaryRef;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The header reserves a length slot that finishObjectHeader fills in, which lets readers
        // skip the whole object.
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        // Ids 2 to 12 follow field order, and changing or reusing one breaks reading of parcels
        // written earlier. Passing false means a null string or parcelable is left out rather than
        // written as null.
        SafeParcelWriter.writeString(out, 2, this.key, false);
        SafeParcelWriter.writeString(out, 3, this.description, false);
        SafeParcelWriter.writeParcelable(out, 4, this.options, flags, false);
        SafeParcelWriter.writeLong(out, 5, this.sortOrder);
        SafeParcelWriter.writeBoolean(out, 6, this.visible);
        SafeParcelWriter.writeString(out, 7, this.subtitle, false);
        SafeParcelWriter.writeParcelable(out, 8, this.primaryRef, flags, false);
        SafeParcelWriter.writeLong(out, 9, this.createdAt);
        SafeParcelWriter.writeParcelable(out, 10, this.secondaryRef, flags, false);
        SafeParcelWriter.writeLong(out, 11, this.updatedAt);
        SafeParcelWriter.writeParcelable(out, 12, this.tertiaryRef, flags, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }
}
