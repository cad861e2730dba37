package com.android.launcher3;

/**
 * Bytes held in segments: directory[i] is the end offset (exclusive) of segment i in the whole.
 */
public final class SegmentedBytes {
    public final byte[][] segments;
    public final int[] directory;

    public SegmentedBytes(byte[][] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }
}
