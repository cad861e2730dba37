package com.android.launcher3;

import java.nio.ByteOrder;
import java.nio.ByteBuffer;

/**
 * An interface for parsing arrays of bytes with respect to a specific {@link ByteOrder} into
 * {@link ParsedBuffer}'s.
 */
public interface ByteParser {
    /**
     * Byte order is given per call, so one parser can handle either endianness.
     */
    ByteBuffer parse(byte[] byteArray, ByteOrder byteOrder);
}
