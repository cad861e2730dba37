/* Stand-in for protobuf's ByteString.ByteArrayCopier (private). */
package com.android.launcher3;

/** Copies a range of a byte array into a new array. */
public interface Copier {
    byte[] copyBytes(byte[] source, int offset, int length);
}
