package com.android.launcher3;

import java.util.ArrayList;

/** A folder: its items and the views that listen to changes of them. */
public class FolderInfo extends ItemInfo {
    public ArrayList<ShortcutInfo> contents = new ArrayList<>();
    /** Skipped when drawer folders are saved as JSON (see ActionBarHelper.createValueConverter). */
    public ArrayList<FolderListener> listeners = new ArrayList<>();
    /** Whether the folder shows its first item's icon as a mask instead of the folder preview. */
    public boolean isMask;
    /** A picture the user chose for the folder, shown instead of the preview of its items. */
    public transient android.graphics.Bitmap folderIcon;

    public FolderInfo() {
        itemType = ITEM_TYPE_FOLDER;
    }

    public void add(ShortcutInfo item) {
        contents.add(item);
        for (FolderListener listener : listeners) {
            listener.onItemAdded(item, contents.size() - 1);
            listener.invalidateCache(true);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        for (FolderListener listener : listeners) {
            listener.onTitleChanged(title);
        }
    }

    public void setFolderIcon(android.graphics.Bitmap icon) {
        folderIcon = icon;
        for (FolderListener listener : listeners) {
            listener.invalidateCache(false);
        }
    }

    public void addListener(FolderListener listener) {
        listeners.add(listener);
    }

    public interface FolderListener {
        void onItemAdded(ShortcutInfo item, int rank);

        void onItemRemoved(ShortcutInfo item);

        void onTitleChanged(CharSequence title);

        void invalidateCache(boolean animate);

        void onChildrenChanged();
    }
}
