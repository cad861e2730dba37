/*
 * Bundles an image loader, its bitmap reference counter and a logger into one holder; the first
 * two are null-checked while options may be null.
 */
package com.android.launcher3;

import coil.ImageLoader;
import coil.bitmap.BitmapReferenceCounter;
import coil.util.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoaderContext {
    public final ImageLoader imageLoader;
    public final BitmapReferenceCounter referenceCounter;
    public final Logger options;

    public ImageLoaderContext(ImageLoader imageLoader, BitmapReferenceCounter referenceCounter, Logger options) {
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Intrinsics.checkNotNullParameter(referenceCounter, "referenceCounter");
        this.imageLoader = imageLoader;
        this.referenceCounter = referenceCounter;
        this.options = options;
    }
}
