package com.android.launcher3;

import androidx.fragment.app.Fragment;

import projekt.launcher.ProjektLauncher;

/** The base of the launcher's fragments. */
public class BaseFragment extends Fragment {
    /** What a settings page keeps about itself between its hooks. */
    public boolean needsUpdate;
    public boolean backPressed;
    public boolean initialized;
    public boolean reloadPending;
    public boolean searchCollapsed;

    /** Whether the settings pages have to be loaded before their preferences can be found. */
    public boolean needsReload() {
        return ProjektLauncher.needsFragmentLoad;
    }

    /** The settings pages' hooks: each page reacts to the ones it overrides. */
    public void onBackPressed() {
    }

    public void onPageLeft() {
    }

    public void onPageResumed() {
    }

    public void onNavigateBack() {
    }

    public void onPanelClosed() {
    }

    public void onSearchCollapsed() {
    }

    public void showSettings() {
    }
}
