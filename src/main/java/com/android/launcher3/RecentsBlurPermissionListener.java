package com.android.launcher3;

import projekt.launcher.fragments.layout.pages.InterfaceRecentsFragment;

/** The storage permission's answer for the recents' blur switch (see FragmentPermissionListener). */
public final class RecentsBlurPermissionListener extends FragmentPermissionListener {
    public RecentsBlurPermissionListener(InterfaceRecentsFragment fragment, Object grantFlag) {
        super(fragment, fragment.recentTasksCategory, fragment.blurStrengthPref, fragment.enableBlurPref, grantFlag);
    }
}
