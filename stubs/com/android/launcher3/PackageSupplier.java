/* Stand-in for Play services' phenotype flag source (not served). */
package com.android.launcher3;

import android.net.Uri;

/** The configuration a package's {@link Flag}s are read from. */
public final class PackageSupplier {
    public final Uri configUri;

    public PackageSupplier(Uri configUri) {
        this.configUri = configUri;
    }
}
