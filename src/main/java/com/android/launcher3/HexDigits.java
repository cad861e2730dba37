package com.android.launcher3;

/** The digits of a byte written in hexadecimal, lower case. */
public final class HexDigits {
    public static final char[] chars = "0123456789abcdef".toCharArray();

    private HexDigits() {
    }
}
