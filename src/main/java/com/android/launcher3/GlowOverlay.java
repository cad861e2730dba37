/*
 * Creates a glow overlay for a view from the wallpaper's secondary colour and an opacity. The
 * opacity comes from a resource or from a user preference. The overlay is then stored on the view
 * as a tag.
 */
package com.android.launcher3;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.graphics.ColorUtils;

import projekt.launcher.App;
import projekt.launcher.R;

public class GlowOverlay extends AnimatedViewHolder {

    public final int glowAlpha;
    public final Interpolator glowInterpolator;

    public int position;

    public GlowOverlay(View positionView, int glowAlpha, Interpolator glowInterpolator) {
        super(positionView);
        this.glowAlpha = glowAlpha;
        this.glowInterpolator = glowInterpolator;
    }

    public static GlowOverlay attach(View posView) {
        WallpaperColorInfo prefs = WallpaperColorInfo.getInstance(posView.getContext());
        final int glowAlpha = getGlowOpacity(posView.getResources());
        // setAlphaComponent replaces only the colour's alpha byte with glowAlpha and keeps its
        // RGB.
        final int glowColor = ColorUtils.setAlphaComponent(prefs.secondary, glowAlpha);

        GlowOverlay info = new GlowOverlay(posView, glowColor, Interpolators.LINEAR);
        // The overlay is stored under R.id.pn, so it can later be looked up from the view itself.
        posView.setTag(R.id.pn, info);
        return info;
    }

    /**
     * The resource integer is the default. A user opacity replaces it only when custom gradient
     * glow is enabled, and -1 means no override.
     */
    public static int getGlowOpacity(Resources resources) {
        int alpha = resources.getInteger(R.integer.a1);
        LauncherPreferences prefs = App.getContextHelper();
        if (prefs.isCustomGradientGlowEnabled()) {
            int opacity;
            if (prefs.isCustomGradientGlowEnabled()) {
                opacity = prefs.prefs.getInt("pref_glow_opacity", 100);
            } else {
                opacity = -1;
            }
            // A setting of 10 gives alpha 25 because the product is truncated, not rounded; 0
            // gives 0.
            if (opacity != -1) {
                // Scale the 0-100 preference to a 0-255 alpha
                alpha = (int) (opacity * 2.55);
            }
        }
        return alpha;
    }
}
