/*
 * An immutable set of layout settings for one widget provider: label, scale, alignment, line
 * limit, text size, spacing, padding, color, alpha and bold. A custom hashCode is provided.
 */
package com.android.launcher3;

public class WidgetLayoutSpec {

    public final String providerName;
    public final String label;
    public final float scale;
    public final Alignment alignment;
    public final int maxLines;
    public final float textSize;
    public final float lineSpacing;
    public final int padding;
    public final int color;
    public final float alpha;
    public final boolean bold;

    public WidgetLayoutSpec(final String providerName, final String label, final float scale, final Alignment alignment, final int maxLines, final float textSize, final float lineSpacing, final int padding, final int color, final float alpha, final boolean bold) {
        this.providerName = providerName;
        this.label = label;
        this.scale = scale;
        this.alignment = alignment;
        this.maxLines = maxLines;
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
        this.padding = padding;
        this.color = color;
        this.alpha = alpha;
        this.bold = bold;
    }

    public enum Alignment {
        LEFT_ALIGN, RIGHT_ALIGN, CENTER
    }

    @Override
    public int hashCode() {
        // Fields are combined with the multiplier 31. color, alpha, lineSpacing and bold are left
        // out, so specs differing only in those hash alike. A null providerName or label throws
        // NullPointerException.
        int result = providerName.hashCode();
        result = 31 * result + label.hashCode();
        result = (int) (31 * result + scale);
        // Uses the ordinal, so reordering Alignment constants changes hash values.
        result = 31 * result + alignment.ordinal();
        result = 31 * result + maxLines;
        // Uses the raw IEEE bit pattern, so 0.0f and -0.0f hash differently.
        long textSizeBits = Float.floatToRawIntBits(textSize);
        result = 31 * result + (int) (textSizeBits ^ (textSizeBits >>> 32));
        result = 31 * result + padding;
        return result;
    }
}
