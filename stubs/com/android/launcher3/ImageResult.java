/* Stand-in for Coil's FetchResult, a sealed Kotlin class. */
package com.android.launcher3;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What a fetch yields (DrawableResult); coil's own FetchResult opens its constructor to Kotlin
 * subclasses only.
 */
public abstract class ImageResult {

    public ImageResult(DefaultConstructorMarker marker) {
    }
}
