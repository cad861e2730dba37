/*
 * Holds color helpers behind a single shared instance. isDark turns an RGB color into a perceived
 * darkness from 0 to 1 and compares it to a threshold. resolveThemeColor reads a color from a
 * theme attribute when one is given, and otherwise from a color resource. The $default bridge
 * nulls out omitted arguments before delegating.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

public final class ColorUtils2 {

    public static final ColorUtils2 INSTANCE = new ColorUtils2();

    /** Returns whether the perceived darkness of the color reaches the given threshold. */
    public final boolean isDark(int backgroundColor, double l) {
        // Only the exact value Color.TRANSPARENT (0) is rejected; alpha is otherwise ignored.
        if (backgroundColor == Color.TRANSPARENT) {
            return false;
        }
        // Example: white gives 0 and black gives 1, while pure red gives 1 − 0.299 ≈ 0.701, which
        // counts as dark for l = 0.7.
        return (1 - ((0.299 * Color.red(backgroundColor)) + (0.587 * Color.green(backgroundColor)) + (0.114 * Color.blue(backgroundColor))) / 255) >= l;
    }

    public final int resolveThemeColor(final Context context, Integer colorId, Integer attrId, final Function0<Integer> alternative) {
        // A given attrId takes precedence, and colorId is then ignored.
        if (attrId != null) {
            int ressolvedAttrColor = 0;
            int attr = attrId;
            final Resources.Theme theme = context.getTheme();
            TypedArray ta = theme.obtainStyledAttributes(new int[]{attr});
            try {
                ressolvedAttrColor = ta.getColor(0, ressolvedAttrColor);
                // An attribute that resolves to 0 is treated as unresolved, so the alternative is
                // consulted.
                if (ressolvedAttrColor == 0 && alternative != null) {
                    ressolvedAttrColor = alternative.invoke();
                }
            } finally {
                ta.recycle();
            }
            return ressolvedAttrColor;
        } else {
            return ContextCompat.getColor(context, colorId != null ? colorId : 0);
        }
    }

    // Arguments flagged as omitted in the mask are replaced by null.
    public static int resolveThemeColor$default(
        final ColorUtils2 instance, final Context context, final Integer colorId, final Integer attrId, final Function0<Integer> it, final int i) {
        // Mask bits 2, 4 and 8 cover colorId, attrId and alternative; for example, i = 6 nulls
        // both ids.
        return instance.resolveThemeColor(context, (i & 2) != 0 ? null : colorId, (i & 4) != 0 ? null : attrId, (i & 8) != 0 ? null : it);
    }
}
