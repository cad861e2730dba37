/* Stand-in for Play services measurement's state loader owner (not served). */
package com.android.launcher3;

/** Owns the {@link RequestLoader} that requests run on. */
public class LoaderHolder {
    public RequestLoader loader;
}
