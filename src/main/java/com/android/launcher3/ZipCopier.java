package com.android.launcher3;

import android.content.Context;
import android.content.res.TypedArray;

/** Reads attributes of a context's theme. */
public final class ZipCopier {
    private ZipCopier() {
    }

    /** The theme's boolean attribute, false when the theme does not set it. */
    public static boolean resolveBoolean(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        boolean value = a.getBoolean(0, false);
        a.recycle();
        return value;
    }

    /** The theme's colour attribute, transparent when the theme does not set it. */
    public static int resolveColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }
}
