package com.android.launcher3;

import androidx.preference.Preference;

import projekt.launcher.fragments.layout.pages.InterfaceDockFragment;
import projekt.launcher.views.SeekbarPreference;

/** Shows the dock height bar while the dock height switch is on. */
public final class DockHeightToggleListener implements Preference.OnPreferenceChangeListener {
    public final SeekbarPreference seekbar;

    public DockHeightToggleListener(SeekbarPreference seekbar) {
        this.seekbar = seekbar;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return InterfaceDockFragment.syncSeekbar(seekbar, preference, newValue);
    }
}
