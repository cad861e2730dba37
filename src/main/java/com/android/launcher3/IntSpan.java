/*
 * Inclusive integer range with step 1 that treats every span whose first exceeds its last as
 * empty, so equality and hashing agree across empty spans.
 */
package com.android.launcher3;

import kotlin.ranges.IntProgression;

public final class IntSpan extends IntProgression {
    public static final IntSpan Companion = null;
    /**
     * Start 1 above end 0 makes this span empty.
     */
    public static final IntSpan EMPTY = new IntSpan(1, 0);

    public IntSpan(int start, int end) {
        super(start, end, 1);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntSpan) {
            // All empty spans are equal.
            if (isEmpty() && ((IntSpan) obj).isEmpty()) {
                return true;
            }
            IntSpan intSpan = (IntSpan) obj;
            if (getFirst() == intSpan.getFirst() && getLast() == intSpan.getLast()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            // All empty spans share this hash, matching equals, which treats them as equal.
            return -1;
        }
        // For 2..5 this gives 2*31 + 5 = 67.
        return (getFirst() * 31) + getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getFirst());
        sb.append("..");
        sb.append(getLast());
        return sb.toString();
    }
}
