package com.android.launcher3;

/** The licence answer that counts as bought. No unpaid state produces it. */
public final class ResultCodes {
    public static final String expectedCode = "-1";

    private ResultCodes() {
    }
}
