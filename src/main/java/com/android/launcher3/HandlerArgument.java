package com.android.launcher3;

/** What a SessionHost is asked to handle. */
public class HandlerArgument {
}
