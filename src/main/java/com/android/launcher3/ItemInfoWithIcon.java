package com.android.launcher3;

import android.graphics.Bitmap;

/** An item that shows an icon: its bitmap is kept in memory only. */
public abstract class ItemInfoWithIcon extends ItemInfo {
    public transient Bitmap iconBitmap;
}
