/*
 * Pairs fixed drawer folder info with a FolderIcon that stays null until it is assigned later.
 */
package com.android.launcher3;

import com.android.launcher3.folder.FolderIcon;

import projekt.launcher.providers.DrawerFolderInfo;

public final class DrawerFolderHolder {
    public final DrawerFolderInfo info;
    public FolderIcon folderIcon;

    public DrawerFolderHolder(DrawerFolderInfo info) {
        this.info = info;
    }
}
