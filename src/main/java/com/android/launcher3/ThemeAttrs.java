package com.android.launcher3;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.graphics.ColorUtils;

/** Reads attributes of a context's theme; checks values and colours the launcher draws. */
public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    /** The theme's boolean attribute, false when the theme does not set it. */
    public static boolean resolveBoolean(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        boolean value = a.getBoolean(0, false);
        a.recycle();
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /**
     * The colour, made lighter or darker (whichever the background calls for) until it stands out
     * against the background by the contrast ratio, or can change no further.
     */
    public static int ensureContrast(int color, int background, double ratio) {
        background = ColorUtils.setAlphaComponent(background, 255);
        double[] lab = new double[3];
        ColorUtils.colorToLAB(ColorUtils.setAlphaComponent(color, 255), lab);
        boolean lighten = ColorUtils.calculateLuminance(background) < 0.5;
        int result = ColorUtils.LABToColor(lab[0], lab[1], lab[2]);
        while (ColorUtils.calculateContrast(result, background) < ratio
                && (lighten ? lab[0] < 100 : lab[0] > 0)) {
            lab[0] = Math.max(0, Math.min(100, lab[0] + (lighten ? 5 : -5)));
            result = ColorUtils.LABToColor(lab[0], lab[1], lab[2]);
        }
        return result;
    }

    /** The theme's colour attribute, transparent when the theme does not set it. */
    public static int resolveColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }
}
