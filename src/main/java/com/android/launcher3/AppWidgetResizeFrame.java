package com.android.launcher3;

import android.content.Context;
import android.graphics.Rect;

/** The size a widget takes on the home screen. */
public final class AppWidgetResizeFrame {
    private AppWidgetResizeFrame() {
    }

    /**
     * The widget's size in dp for its span of cells: left/top the smallest width and height,
     * right/bottom the largest. The home screen has one cell size, so both are the same.
     */
    public static Rect getWidgetSizeRanges(Context context, int spanX, int spanY, Rect rect) {
        DeviceProfile dp = LauncherAppState.getInstance(context).getDeviceProfile(context);
        float density = context.getResources().getDisplayMetrics().density;
        int width = (int) (spanX * dp.widthPx / (float) dp.inv.numColumns / density);
        int height = (int) (spanY * dp.cellHeightPx / density);
        rect.set(width, height, width, height);
        return rect;
    }
}
