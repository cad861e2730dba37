/* Stand-in for Play services' phenotype flag addresses (not served). */
package com.android.launcher3;

import android.net.Uri;

/** Where a package's flag configuration is published. */
public final class Packages {
    public static Uri of(String packageName) {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }
}
