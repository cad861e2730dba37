/* Stand-in for Lottie's PathContent (package-private). */
package com.android.launcher3;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

/**
 * Content that gives an outline path (lottie keeps its own PathContent package-private).
 */
public interface PathContent extends Content {
    Path getPath();
}
