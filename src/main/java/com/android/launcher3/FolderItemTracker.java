/*
 * Tracks the folder's first item by position, computing it lazily and caching it until the folder
 * signals invalidation. It registers itself as the folder's listener on construction, so the cache
 * is cleared whenever the folder invalidates.
 */
package com.android.launcher3;

import com.android.launcher3.folder.Folder;

import java.util.Comparator;
import java.util.Iterator;

public final class FolderItemTracker implements FolderInfo.FolderListener {
    public ShortcutInfo cachedItem;
    public final FolderInfo folderInfo;

    @Override
    public void onChildrenChanged() {
    }

    @Override
    public void onItemAdded(ShortcutInfo shortcutInfo, int i) {
    }

    @Override
    public void onItemRemoved(ShortcutInfo shortcutInfo) {
    }

    @Override
    public void onTitleChanged(CharSequence charSequence) {
    }

    public FolderItemTracker(FolderInfo info) {
        folderInfo = info;
        this.folderInfo.addListener(this);
    }

    @Override
    public void invalidateCache(boolean z) {
        // Any invalidation, whatever the flag, makes the next getFirstItem rescan the contents.
        cachedItem = null;
    }

    public final ShortcutInfo getFirstItem() {
        // An empty folder leaves the cache null, so every call rescans until an item appears.
        if (cachedItem == null) {
            Iterable it = folderInfo.contents;
            Comparator sortModeComparator = Folder.ITEM_POS_COMPARATOR;
            Iterator iterator = it.iterator();
            Object min;
            if (!iterator.hasNext()) {
                min = null;
            } else {
                min = iterator.next();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    // Only a strictly smaller item replaces min, so on ties the earliest item in
                    // iteration order wins.
                    if (sortModeComparator.compare(min, next) > 0) {
                        min = next;
                    }
                }
            }
            cachedItem = (ShortcutInfo) min;
        }
        ShortcutInfo info = cachedItem;
        return info;
    }
}
