package com.android.launcher3;

/** What a {@link ClientBuilderAdapter} gives. */
public class Output {
}
