/*
 * Mutable record of an item's grid cell, span, resizability, preview bounds, padding and minimum
 * size.
 */
package com.android.launcher3;

import android.graphics.Point;
import android.graphics.Rect;

public class LayoutPositionInfo {
    public int cellX;
    public int cellY;
    public int spanX;
    public int spanY;
    public boolean resizable;
    public Rect previewBounds;
    public Rect contentPadding;
    public Point minSize;
}
