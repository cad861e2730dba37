/*
 * Returns a new array holding length bytes of source, starting at offset.
 */
package com.android.launcher3;

public final class ByteCopier implements Copier {
    public ByteCopier(Options options) {
    }

    @Override
    public final byte[] copyBytes(byte[] source, int offset, int length) {
        byte[] copy = new byte[length];
        // An out-of-range slice throws IndexOutOfBoundsException; a negative length fails earlier,
        // at allocation.
        System.arraycopy(source, offset, copy, 0, length);
        return copy;
    }
}
