package com.android.launcher3;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import projekt.launcher.R;

/** The smartspace's popup entry: opens the launcher's settings. */
public final class SmartspaceShortcutItem extends PopupItem {
    public SmartspaceShortcutItem() {
        super(R.drawable.ic_smartspace_settings, R.string.smartspace_settings);
    }

    @Override
    public void onClick(Launcher launcher, View anchor) {
        Intent intent = new Intent().setComponent(
                new ComponentName(launcher, "projekt.launcher.activities.SettingsActivity"));
        try {
            launcher.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // The settings are not part of this build
        }
    }
}
