/*
 * Tracks budget entries with a running sum of their sizes: putEntry appends new entries, or for
 * one equal to a stored entry overwrites the stored size and shifts the total by the difference.
 */
package com.android.launcher3;

import java.util.ArrayList;
import java.util.List;

public class SizeBudget {
    public List<BudgetEntry> entries;
    public int totalSize;
    public SizeBudgetOwner owner;


    public SizeBudget(SizeBudgetOwner owner) {
        this.owner = owner;
        entries = new ArrayList<BudgetEntry>();
    }

    public boolean putEntry(BudgetEntry entry) {
        BudgetEntry findOldOne = null;
        int index = entries.indexOf(entry);
        if (index != -1) {
            findOldOne = entries.get(index);
        }
        if (null != findOldOne) {
            // An unchanged size returns false and leaves the total alone.
            if (findOldOne.size == entry.size)
                return false;
            totalSize -= findOldOne.size;
            totalSize += entry.size;
            findOldOne.size = entry.size;
            return true;
        }
        boolean result = entries.add(entry);
        if (result) {
            totalSize += entry.size;
        }
        return result;
    }

    public int getCappedSize() {
        // Example: a total of 1500 reports 999, while 40 reports 40.
        return Math.min(totalSize, 999);
    }

}
