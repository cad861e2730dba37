package com.android.launcher3;

/** The licence server's answer to a purchase it was asked to validate. */
public final class ValidateResponse {
    public int status;
}
