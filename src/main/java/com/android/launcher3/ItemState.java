package com.android.launcher3;

import android.graphics.Rect;
import android.view.View;

/** The item being moved with accessibility actions, and where it is dropped. */
public class ItemState {
    public Item item;

    /** Tells the user, through accessibility, where the item goes: the cell they picked. */
    public void announceCell(View host, Rect cellBounds, String text) {
        host.announceForAccessibility(text);
    }

    /** The item moved. */
    public static class Item {
        public ItemInfo info;
    }
}
