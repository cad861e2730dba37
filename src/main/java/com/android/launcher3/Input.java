package com.android.launcher3;

/** What a {@link ClientBuilderAdapter} takes. */
public class Input {
}
