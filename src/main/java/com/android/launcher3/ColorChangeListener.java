package com.android.launcher3;

import projekt.launcher.fragments.theming.ColorFragment;

/**
 * Passes a picked color to the ColorFragment setter chosen by the preference key. Only the
 * fragment and key are kept from the constructor arguments.
 */
public final class ColorChangeListener extends Lambda implements Function2<Preferences, Integer, Unit> {
    public final ColorFragment fragment;
    public final String key;

    public ColorChangeListener(ColorFragment colorFragment, int index, boolean flag, int value, String str) {
        // 2 is the arity, matching the two parameters of invoke.
        super(2);
        this.fragment = colorFragment;
        this.key = str;
    }

    @Override
    public Unit invoke(Preferences preferences, Integer color) {
        // Unboxing comes first, so a null color throws before the preferences parameter is
        // checked.
        int newColor = color.intValue();
        Intrinsics.checkNotNullParameter(preferences, "<anonymous parameter 0>");
        // A null key throws here. An unknown key changes nothing but still returns Unit.
        switch (this.key) {
            case "smartspace_color":
                ColorFragment.setSmartspace(this.fragment, newColor);
                break;
            case "folder_background":
                ColorFragment.setFolderBackground(this.fragment, newColor);
                break;
            case "drawer_scroll_indicator":
                ColorFragment.setDrawerScrollIndicator(this.fragment, newColor);
                break;
            case "top_glow":
                ColorFragment.setTopGlow(this.fragment, newColor);
                break;
            case "bottom_glow":
                ColorFragment.setBottomGlow(this.fragment, newColor);
                break;
            case "scrim":
                ColorFragment.setCustomDrawerBackground(this.fragment, newColor);
                break;
            case "allapps_qsb":
                ColorFragment.setDrawerQsb(this.fragment, newColor);
                break;
            case "dock_indicator":
                ColorFragment.setDockIndicator(this.fragment, newColor);
                break;
            case "workspace_qsb":
                ColorFragment.setWorkspaceQsb(this.fragment, newColor);
                break;
            case "dock_background":
                ColorFragment.setDockBackground(this.fragment, newColor);
                break;
            case "gicon_qsb_drawer":
                ColorFragment.setGiconQsbDrawer(this.fragment, newColor);
                break;
            case "gicon_qsb":
                ColorFragment.setGiconQsb(this.fragment, newColor);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
