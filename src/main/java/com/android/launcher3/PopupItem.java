package com.android.launcher3;

import android.view.View;

/** An entry of a long-press popup: an icon, a label and what a click on it does. */
public abstract class PopupItem {
    public final int iconResId;
    public final int labelResId;

    public PopupItem(int iconResId, int labelResId) {
        this.iconResId = iconResId;
        this.labelResId = labelResId;
    }

    public abstract void onClick(Launcher launcher, View anchor);
}
