/*
 * Bundles a dock settings fragment with three preferences, two switches and a seekbar, so that one
 * preference-change callback can reach all of them. The constructor captures the seven references
 * once. Each change event then hands them, together with the preference that changed and its new
 * value, to the fragment's onBlurToggleChanged.
 */
package com.android.launcher3;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import projekt.launcher.fragments.layout.pages.InterfaceDockFragment;
import projekt.launcher.views.SeekbarPreference;

public final class DockPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final InterfaceDockFragment fragment;
    public final Preference firstPreference;
    public final Preference secondPreference;
    public final Preference thirdPreference;
    public final SwitchPreference firstSwitch;
    public final SwitchPreference secondSwitch;
    public final SeekbarPreference seekbar;

    public DockPreferenceChangeListener(InterfaceDockFragment interfaceDockFragment, Preference preference, Preference preference2, Preference preference3, SwitchPreference switchPreference, SwitchPreference switchPreference2, SeekbarPreference seekbarPreference) {
        this.fragment = interfaceDockFragment;
        this.firstPreference = preference;
        this.secondPreference = preference2;
        this.thirdPreference = preference3;
        this.firstSwitch = switchPreference;
        this.secondSwitch = switchPreference2;
        this.seekbar = seekbarPreference;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // The fragment's boolean is returned unchanged, and androidx uses it to decide whether the
        // new value is stored. A false from the fragment therefore rejects the change.
        return this.fragment.onBlurToggleChanged(this.firstPreference, this.secondPreference, this.thirdPreference, this.firstSwitch, this.secondSwitch, this.seekbar, preference, obj);
    }
}
