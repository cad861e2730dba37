package com.android.launcher3;

public final class ImageLoaderContext {
    public final ImageLoaderCore imageLoader;
    public final ReferenceCounter referenceCounter;
    public final LoaderOptions options;

    /**
     * The image loader and reference counter must be non-null, but options is not checked and may
     * be null.
     */
    public ImageLoaderContext(ImageLoaderCore imageLoader, ReferenceCounter referenceCounter, LoaderOptions options) {
        Checks.checkParameterNotNull(imageLoader, "imageLoader");
        Checks.checkParameterNotNull(referenceCounter, "referenceCounter");
        this.imageLoader = imageLoader;
        this.referenceCounter = referenceCounter;
        this.options = options;
    }
}
