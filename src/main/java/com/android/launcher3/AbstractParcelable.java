package com.android.launcher3;

import android.os.Parcelable;

public abstract class AbstractParcelable implements Parcelable
{
    public AbstractParcelable()
    {
    }

    public AbstractParcelable(final ParcelSource source)
    {
    }
}
