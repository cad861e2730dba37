/* Stand-in for Coil's ImageResult, a sealed Kotlin class. */
package com.android.launcher3;

import android.graphics.drawable.Drawable;

import coil.request.ImageRequest;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What an image request ends with (ErrorResult): the drawable to show and the request itself;
 * coil's own ImageResult opens its constructor to Kotlin subclasses only.
 */
public abstract class RequestResult {

    public RequestResult(DefaultConstructorMarker marker) {
    }

    public abstract Drawable getDrawable();

    public abstract ImageRequest getRequest();
}
