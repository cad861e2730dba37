package com.android.launcher3;

import java.nio.ByteOrder;

/**
 * An interface for parsing arrays of bytes with respect to a specific {@link ByteOrder} into
 * {@link ParsedBuffer}'s.
 */
public interface ByteParser {
    /**
     * Byte order is given per call, so one parser can handle either endianness.
     */
    ParsedBuffer parse(byte[] byteArray, ByteOrder byteOrder);
}
