package com.android.launcher3;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

/** The drawer folder app picker's argument: the apps the folder holds, checked from the start. */
public final class DrawerFolderSelectFragmentArgs implements NavArgs {
    private final ComponentName[] selectedItems;

    private DrawerFolderSelectFragmentArgs(ComponentName[] selectedItems) {
        this.selectedItems = selectedItems;
    }

    public static DrawerFolderSelectFragmentArgs fromBundle(Bundle bundle) {
        return new DrawerFolderSelectFragmentArgs(componentsOf(bundle));
    }

    public ComponentName[] getSelectedItems() {
        return selectedItems;
    }

    /** The "selected_items" array of the bundle; the argument is required. */
    static ComponentName[] componentsOf(Bundle bundle) {
        bundle.setClassLoader(ComponentName.class.getClassLoader());
        Parcelable[] items = bundle.getParcelableArray("selected_items");
        if (items == null) {
            throw new IllegalArgumentException("Argument \"selected_items\" is marked as non-null but was passed a null value.");
        }
        ComponentName[] components = new ComponentName[items.length];
        System.arraycopy(items, 0, components, 0, items.length);
        return components;
    }
}
