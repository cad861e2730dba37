package com.android.launcher3;

import android.content.ComponentName;
import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The drawer tab app picker's argument: the apps the tab holds, checked from the start. */
public final class DrawerTabSelectFragmentArgs implements NavArgs {
    private final ComponentName[] selectedItems;

    private DrawerTabSelectFragmentArgs(ComponentName[] selectedItems) {
        this.selectedItems = selectedItems;
    }

    public static DrawerTabSelectFragmentArgs fromBundle(Bundle bundle) {
        return new DrawerTabSelectFragmentArgs(DrawerFolderSelectFragmentArgs.componentsOf(bundle));
    }

    public ComponentName[] getSelectedItems() {
        return selectedItems;
    }
}
