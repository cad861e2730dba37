package com.android.launcher3;

import android.graphics.Bitmap;

/** An app in the icon settings' preview, with the icon the preview shows for it. */
public final class PreviewItem {
    public final AppInfo info;
    public ComponentKey key;
    public Bitmap iconBitmap;

    public PreviewItem(AppInfo info) {
        this.info = info;
    }
}
