package com.android.launcher3;

import android.content.DialogInterface;
import android.text.TextUtils;

import projekt.launcher.App;
import projekt.launcher.fragments.theming.IconographyFragment;

/** Uses the icon pack chosen in the iconography page's list ("" for the apps' own icons). */
public final class IconPackChoiceListener implements DialogInterface.OnClickListener {
    public final IconographyFragment screen;
    public final IconographyFragment.IconPackAdapter adapter;

    public IconPackChoiceListener(IconographyFragment screen, IconographyFragment.IconPackAdapter adapter) {
        this.screen = screen;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String pack = (String) adapter.getItem(which);
        if (TextUtils.isEmpty(pack)) {
            App.getPreferences().edit().remove("pref_icon_pack").apply();
        } else {
            App.getPreferences().edit().putString("pref_icon_pack", pack).apply();
        }
        screen.getIconsHandler().refreshIcons();
        screen.updateIconPackSummary();
    }
}
