package com.android.launcher3;

import android.graphics.Bitmap;

/** An item that shows an icon: its bitmap is kept in memory only. */
public abstract class ItemInfoWithIcon extends ItemInfo {
    public transient Bitmap iconBitmap;
    /** The icon's main colour, where it has been worked out (0 before). */
    public transient int iconColor;
    /** Whether the icon is shown inside the user's icon shape. */
    public transient boolean showMaskIcon;
    /** Whether the app is suspended: its icon is shown greyed out. */
    public transient boolean suspended;

    @Override
    public boolean isDisabled() {
        return suspended;
    }
}
