package com.android.launcher3;

import android.content.Context;

/** Reads configuration from content providers through a context's resolver. */
public class ContentSource {
    public final Context context;

    public ContentSource(Context context) {
        this.context = context;
    }
}
