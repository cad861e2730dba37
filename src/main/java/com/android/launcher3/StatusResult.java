/*
 * Parcelable Result wrapping a single GMS Status. writeToParcel stores the status as field 1 of a
 * SafeParcel object, and CREATOR is the entry point for reading one back.
 */
package com.android.launcher3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StatusResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        // The position returned here must be passed to finishObjectHeader so the object's size can
        // be written after the fields.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // The false flag means a null status is left out of the parcel instead of being written as
        // null.
        SafeParcelWriter.writeParcelable(parcel, 1, this.status, flag, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
