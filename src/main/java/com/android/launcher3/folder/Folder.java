package com.android.launcher3.folder;

import com.android.launcher3.ItemInfo;

import java.util.Comparator;

/** The open folder: items keep their order by rank, then by cell. */
public class Folder {
    public static final Comparator<ItemInfo> ITEM_POS_COMPARATOR = (lhs, rhs) -> {
        if (lhs.rank != rhs.rank) {
            return lhs.rank - rhs.rank;
        } else if (lhs.cellY != rhs.cellY) {
            return lhs.cellY - rhs.cellY;
        } else {
            return lhs.cellX - rhs.cellX;
        }
    };
}
