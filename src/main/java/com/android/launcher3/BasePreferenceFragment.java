package com.android.launcher3;

import android.content.SharedPreferences;

import androidx.preference.PreferenceFragmentCompat;

/**
 * The base of the settings pages: a page of preferences that pages register as a listener of the
 * launcher's preferences when they show something that follows them.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    /** Set by a page whose content is to be read anew when it shows again. */
    public boolean reloadOnResume;
    public boolean needsReload;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    /** A page with a blur switch sets what the switch may do here. */
    public void refreshBlurState() {
    }
}
