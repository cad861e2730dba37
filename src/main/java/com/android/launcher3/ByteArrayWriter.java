package com.android.launcher3;

public final class ByteArrayWriter {
    public final byte[] buffer;
    public final ByteOutput writer;
    
    public ByteArrayWriter(int x, final Options options) {
        this.buffer = new byte[x];
        this.writer = ByteOutput.newInstance(this.buffer);
    }
    
    /**
     * Requires the whole fixed-size buffer to be filled; any unwritten space left means fewer
     * bytes were written than the size given at construction.
     */
    public final ByteString build() {
        if (this.writer.spaceLeft() != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
        return new LiteralByteString(this.buffer);
    }
}
