/*
 * Holds the given Context plus a mutable enabled flag, false until set, and a label, null until
 * set.
 */
package com.android.launcher3;

import android.content.Context;

public class ContextConfig {
    public final Context appContext;

    public ContextConfig(Context context) {
        this.appContext = context;
    }

    public boolean enabled = false;
    public String label;
}
