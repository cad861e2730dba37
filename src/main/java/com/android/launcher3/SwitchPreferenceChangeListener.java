/*
 * Forwards every change of a preference to
 * DrawerTabFragment.SettingsFragment.onShowZerothTabChanged, along with the switch preference the
 * listener was built with.
 */
package com.android.launcher3;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import projekt.launcher.fragments.layout.pages.DrawerTabFragment;

public final class SwitchPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final SwitchPreference preference;

    public SwitchPreferenceChangeListener(SwitchPreference switchPreference) {
        this.preference = switchPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        DrawerTabFragment.SettingsFragment.onShowZerothTabChanged(this.preference, preference, obj);
        // Returning true lets the preference store the new value.
        return true;
    }
}
