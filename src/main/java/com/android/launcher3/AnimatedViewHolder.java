/*
 * Holds a view together with an animation progress value. Setting a new progress recomputes the
 * glow color of the GlowOverlay subclass from its interpolator and base alpha, then invalidates
 * the view's parent. A holder is found again from its view through a view tag.
 */
package com.android.launcher3;

import android.graphics.Color;
import android.util.Property;
import android.view.View;
import android.view.ViewParent;

import androidx.core.graphics.ColorUtils;

import projekt.launcher.R;

public abstract class AnimatedViewHolder<T extends View> {
    public float progress = 0.0f;
    public final T view;

    static {
        new Property<AnimatedViewHolder, Float>(Float.TYPE, "progress") {
            @Override
            public void set(AnimatedViewHolder animatedViewHolder, Float f) {
                animatedViewHolder.setProgress(f.floatValue());
            }

            @Override
            public Float get(AnimatedViewHolder animatedViewHolder) {
                return Float.valueOf(animatedViewHolder.progress);
            }
        };
    }

    public AnimatedViewHolder(T view) {
        this.view = view;
    }

    /**
     * Returns the holder stored in the view's tag under R.id.pn. It is null if no tag was set, and
     * throws a ClassCastException if the tag holds another type.
     */
    public static AnimatedViewHolder fromView(View view) {
        return (AnimatedViewHolder) view.getTag(R.id.pn);
    }

    public void setProgress(float progress) {
        // An unchanged progress returns early, so repeated frames with the same value skip both
        // the recolor and the invalidate.
        if (this.progress != progress) {
            this.progress = progress;
            GlowOverlay holder = (GlowOverlay) this;
            // Scale the base color's alpha by the interpolated progress
            holder.position = ColorUtils.setAlphaComponent(holder.glowAlpha,
                    Math.round(holder.glowInterpolator.getInterpolation(holder.progress)
                    * Color.alpha(holder.glowAlpha)));
            // The parent, not the view, is invalidated. A detached view has no parent and gets no
            // redraw request.
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((View) parent).invalidate();
            }
        }
    }
}
