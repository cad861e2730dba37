/*
 * Empty Parcelable base whose constructors, the Parcel one included, read and store nothing.
 */
package com.android.launcher3;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbstractParcelable implements Parcelable
{
    public AbstractParcelable()
    {
    }

    public AbstractParcelable(final Parcel source)
    {
    }
}
