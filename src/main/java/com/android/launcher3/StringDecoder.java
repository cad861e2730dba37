package com.android.launcher3;

/**
 * The app hides some of its own strings (preference keys, addresses, billing constants) behind
 * numbers. Their text is not recovered here: each number stands for an opaque, stable string of
 * digits, so that keys stay distinct and code that reads a number from them still runs.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(long id) {
        return Integer.toString((int) ((id ^ (id >>> 29)) & 0x3fffffff));
    }
}
