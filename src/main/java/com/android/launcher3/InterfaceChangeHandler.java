/*
 * Singleton preference listener that forwards each preference change to
 * InterfaceFragment.cancelLockTimers.
 */
package com.android.launcher3;

import androidx.preference.Preference;

import projekt.launcher.fragments.layout.InterfaceFragment;

public final class InterfaceChangeHandler implements Preference.OnPreferenceChangeListener {

    public static final InterfaceChangeHandler INSTANCE = new InterfaceChangeHandler();

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        InterfaceFragment.cancelLockTimers(preference, newValue);
        // Returning true lets the preference accept and store the new value once the forwarding
        // call returns.
        return true;
    }

    private InterfaceChangeHandler() {}
}
