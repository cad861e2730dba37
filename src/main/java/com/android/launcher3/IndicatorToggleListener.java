package com.android.launcher3;

import androidx.preference.Preference;

import projekt.launcher.fragments.layout.pages.InterfaceDockFragment;

/** Shows the two page indicator rows while the page indicator switch is on. */
public final class IndicatorToggleListener implements Preference.OnPreferenceChangeListener {
    public final Preference stylePreference;
    public final Preference animationPreference;

    public IndicatorToggleListener(Preference stylePreference, Preference animationPreference) {
        this.stylePreference = stylePreference;
        this.animationPreference = animationPreference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return InterfaceDockFragment.syncTwoPreferences(stylePreference, animationPreference, preference, newValue);
    }
}
