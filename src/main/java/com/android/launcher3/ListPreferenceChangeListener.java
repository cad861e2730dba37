/*
 * Preference listener that forwards each change of the captured ListPreference, with the new
 * value, to InterfaceFragment.onPageIndicatorModeChanged.
 */
package com.android.launcher3;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import projekt.launcher.fragments.layout.InterfaceFragment;

public final class ListPreferenceChangeListener implements
        Preference.OnPreferenceChangeListener {

    public final ListPreference preference;

    public ListPreferenceChangeListener(ListPreference preference) {
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        InterfaceFragment.onPageIndicatorModeChanged(this.preference, preference, obj);
        // Returning true lets the preference accept and store the new value.
        return true;
    }
}
