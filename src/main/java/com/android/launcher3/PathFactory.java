package com.android.launcher3;

import android.graphics.Path;

/**
 * A factory for {@link Path}s.
 */
public abstract class PathFactory {


    /**
     * Creates a {@link Path} for the given start and end coordinates.
     */
    public abstract Path createPath(float startX, float startY, float endX, float endY);
}
