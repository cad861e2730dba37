package com.android.launcher3;

/** One notification of an app, by its key, with the count it adds to the app's dot. */
public class BudgetEntry {
    public final String key;
    public int size;

    public BudgetEntry(String key, int size) {
        this.key = key;
        this.size = size;
    }

    /** Entries are the same notification when their keys are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof BudgetEntry && ((BudgetEntry) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
