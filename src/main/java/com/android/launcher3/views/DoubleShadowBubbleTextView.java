package com.android.launcher3.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import projekt.launcher.R;

/** Holds the two text shadows that the launcher draws under its labels. */
public final class DoubleShadowBubbleTextView {
    private DoubleShadowBubbleTextView() {
    }

    /**
     * The inner (ambient) and outer (key) shadow of a text, read from the view's attributes
     * (styleable ShadowParams).
     */
    public static class ShadowParams {
        public float innerShadowRadius;
        public int innerShadowColor;
        public float outerShadowRadius;
        public float outerShadowDy;
        public int outerShadowColor;

        public ShadowParams(Context context, AttributeSet attrs, int defStyleAttr) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowParams, defStyleAttr, 0);
            innerShadowRadius = a.getDimension(R.styleable.ShadowParams_innerShadowRadius, 0);
            innerShadowColor = a.getColor(R.styleable.ShadowParams_innerShadowColor, 0);
            outerShadowRadius = a.getDimension(R.styleable.ShadowParams_outerShadowRadius, 0);
            outerShadowDy = a.getDimension(R.styleable.ShadowParams_outerShadowDy, 0);
            outerShadowColor = a.getColor(R.styleable.ShadowParams_outerShadowColor, 0);
            a.recycle();
        }

        /**
         * Whether the two-pass drawing can be skipped: with an invisible text or no visible shadow
         * the paint's shadow is cleared; with one shadow visible the paint draws that one alone.
         */
        public boolean shouldSkipShadows(TextView textView) {
            int textAlpha = Color.alpha(textView.getCurrentTextColor());
            int outerAlpha = Color.alpha(outerShadowColor);
            int innerAlpha = Color.alpha(innerShadowColor);
            if (textAlpha == 0 || (outerAlpha == 0 && innerAlpha == 0)) {
                textView.getPaint().clearShadowLayer();
                return true;
            }
            if (outerAlpha == 0 || innerAlpha == 0) {
                textView.getPaint().setShadowLayer(Math.max(outerShadowRadius, innerShadowRadius), 0,
                        outerShadowDy, outerAlpha == 0 ? innerShadowColor : outerShadowColor);
                return true;
            }
            return false;
        }
    }
}
