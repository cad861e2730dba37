package com.android.launcher3;

public final class IntSpan extends IntStepSequence {
    public static final IntSpan Companion = null;
    /**
     * Start 1 is greater than end 0, so this span is empty.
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
            if (start == intSpan.start && end == intSpan.end) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every empty span hashes to -1, matching equals, which treats all empty spans as equal.
        if (isEmpty()) {
            return -1;
        }
        // For example, 2..5 hashes to 67.
        return (start * 31) + end;
    }

    @Override
    public boolean isEmpty() {
        // End is inclusive, so start equal to end holds one value.
        return start > end;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(start);
        sb.append("..");
        sb.append(end);
        return sb.toString();
    }
}
