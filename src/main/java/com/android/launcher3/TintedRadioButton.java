/*
 * Radio button with Material theming. The constructor wraps the context in a theme overlay, then
 * reads a button tint and a tint-on-attach flag from styled attributes. On attach, if the flag is
 * set and no tint exists yet, it builds a four-state color list and caches it. The colors are
 * theme colors layered over the surface color.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import projekt.launcher.R;

public class TintedRadioButton extends AppCompatRadioButton {

    /**
     * Row order matters: onAttachedToWindow fills colors by index, so row 0 (enabled and checked)
     * gets the selected color. A ColorStateList uses the first row that matches, and a negated
     * attribute means that state is absent.
     */
    public static final int[][] TINT_STATES = new int[][]{
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public boolean applyTintOnAttach;
    public ColorStateList tintList;

    public TintedRadioButton(Context context, AttributeSet attrs) {
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, R.attr.radioButtonStyle);

        Context themeWrapper = getContext();
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(themeWrapper, attrs, R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        // Index 0 is read as a color list and applied only when present; otherwise the tint from
        // the style is left alone.
        if (a.hasValue(0)) setButtonTintList(MaterialResources.getColorStateList(themeWrapper, a, 0));
        applyTintOnAttach = a.getBoolean(1, false);

        // The TypedArray must be recycled once reading is done.
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!applyTintOnAttach) return;
        ColorStateList observableTintList = getButtonTintList();

        // A tint is filled in only when none has been set yet, so a tint from XML or from code
        // takes precedence.
        if (observableTintList == null) {
            applyTintOnAttach = true;

            // The list is cached in the field, so later attaches reuse it instead of resolving the
            // theme colors again.
            if (tintList == null) {
                int selected = MaterialColors.getColor(this, R.attr.colorControlActivated);
                int unselected = MaterialColors.getColor(this, R.attr.colorOnSurface);
                int surface = MaterialColors.getColor(this, R.attr.colorSurface);

                int[] colors = new int[TINT_STATES.length];

                // layer draws the second color at the given alpha over surface. Enabled and
                // checked uses the full selected color, enabled and unchecked uses 54% onSurface,
                // and both disabled states use 38% onSurface, so 62% of the surface shows through.
                colors[0] = MaterialColors.layer(surface, selected, 1f);
                colors[1] = MaterialColors.layer(surface, unselected, .54f);
                colors[2] = MaterialColors.layer(surface, unselected, .38f);
                colors[3] = MaterialColors.layer(surface, unselected, .38f);

                tintList = new ColorStateList(TINT_STATES, colors);
            }

            setButtonTintList(tintList);
        }
    }
}
