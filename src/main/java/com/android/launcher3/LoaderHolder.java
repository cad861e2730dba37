package com.android.launcher3;

/** Owns the {@link RequestLoader} that requests run on. */
public class LoaderHolder {
    public final RequestLoader loader;

    public LoaderHolder(RequestLoader loader) {
        this.loader = loader;
    }
}
