package com.android.launcher3;

import projekt.launcher.fragments.layout.pages.InterfaceDockFragment;

/** The storage permission's answer for the dock's blur switch (see FragmentPermissionListener). */
public final class DockBlurPermissionListener extends FragmentPermissionListener {
    public DockBlurPermissionListener(InterfaceDockFragment fragment, Object grantFlag) {
        super(fragment, fragment.dockCategory, fragment.blurStrengthPref, fragment.enableBlurPref, grantFlag);
    }
}
