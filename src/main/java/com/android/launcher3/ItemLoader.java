package com.android.launcher3;

/** Loads the launcher's items for the process-wide launcher state. */
public class ItemLoader {
    public final LauncherAppState loader;

    public ItemLoader(LauncherAppState loader) {
        this.loader = loader;
    }
}
