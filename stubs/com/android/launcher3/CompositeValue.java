/* Stand-in for a Firebase component value (Firebase components, not served). */
package com.android.launcher3;

import android.content.Context;

/** A context together with the measurement {@link Config} it runs with. */
public final class CompositeValue {
    public final Context context;
    public final Config config;

    public CompositeValue(Context context, Config config) {
        this.context = context;
        this.config = config;
    }
}
