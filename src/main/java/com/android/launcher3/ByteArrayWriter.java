/*
 * Wraps a fixed-size byte array in a protobuf CodedOutputStream, then copies the filled array out
 * as a ByteString.
 */
package com.android.launcher3;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

public final class ByteArrayWriter {
    public final byte[] buffer;
    public final CodedOutputStream writer;
    
    public ByteArrayWriter(int x, final Options options) {
        this.buffer = new byte[x];
        this.writer = CodedOutputStream.newInstance(this.buffer);
    }
    
    public final ByteString build() {
        // Requires the array to be filled exactly.
        if (this.writer.spaceLeft() != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
        return ByteString.copyFrom(this.buffer);
    }
}
