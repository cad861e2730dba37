/*
 * Applies a color picked in a MaterialDialog color chooser to one launcher theming setting. Each
 * instance is bound to a ColorFragment and a preference key when it is constructed. When the
 * dialog calls invoke with the chosen color, the key selects which fragment setter receives it.
 */
package com.android.launcher3;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import projekt.launcher.fragments.theming.ColorFragment;

public final class ColorChangeListener extends Lambda<Unit> implements Function2<MaterialDialog, Integer, Unit> {
    public final ColorFragment fragment;
    /**
     * Preference key compared against the case labels in invoke; only those twelve values have any
     * effect.
     */
    public final String key;

    public ColorChangeListener(ColorFragment colorFragment, int index, boolean flag, int value, String str) {
        // Arity 2 matches the dialog and color arguments that invoke receives.
        super(2);
        this.fragment = colorFragment;
        this.key = str;
    }

    @Override
    public Unit invoke(MaterialDialog preferences, Integer color) {
        // The color is unboxed before the dialog is checked, so a null color throws
        // NullPointerException first.
        int newColor = color.intValue();
        Intrinsics.checkNotNullParameter(preferences, "<anonymous parameter 0>");
        // A null key throws NullPointerException in the string switch. A key matching no case
        // leaves every setting unchanged, and invoke still returns Unit.
        switch (this.key) {
            case "smartspace_color":
                this.fragment.setSmartspace(newColor);
                break;
            case "folder_background":
                this.fragment.setFolderBackground(newColor);
                break;
            case "drawer_scroll_indicator":
                this.fragment.setDrawerScrollIndicator(newColor);
                break;
            case "top_glow":
                this.fragment.setTopGlow(newColor);
                break;
            case "bottom_glow":
                this.fragment.setBottomGlow(newColor);
                break;
            case "scrim":
                this.fragment.setCustomDrawerBackground(newColor);
                break;
            case "allapps_qsb":
                this.fragment.setDrawerQsb(newColor);
                break;
            case "dock_indicator":
                this.fragment.setDockIndicator(newColor);
                break;
            case "workspace_qsb":
                this.fragment.setWorkspaceQsb(newColor);
                break;
            case "dock_background":
                this.fragment.setDockBackground(newColor);
                break;
            case "gicon_qsb_drawer":
                this.fragment.setGiconQsbDrawer(newColor);
                break;
            case "gicon_qsb":
                this.fragment.setGiconQsb(newColor);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
