package com.android.launcher3;

import android.net.Uri;
import android.os.Build;

/** OnePlus devices keep their live wallpaper's image behind their own wallpaper provider. */
public final class OnePlusHelper {
    public static final Uri wallpaperUri = Uri.parse("content://com.oneplus.wallpaper.provider/wallpaper");

    private OnePlusHelper() {
    }

    public static boolean isOnePlus() {
        return "OnePlus".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
