/* Stand-in for Play services' phenotype flag source (not served). */
package com.android.launcher3;

import android.content.Context;

/** Reads configuration from content providers through a context's resolver. */
public class ContentProviderSource {
    public final Context context;

    public ContentProviderSource(Context context) {
        this.context = context;
    }
}
