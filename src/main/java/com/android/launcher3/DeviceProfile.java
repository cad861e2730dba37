package com.android.launcher3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import projekt.launcher.R;

/**
 * The pixel sizes of the launcher's parts for one orientation, worked out from the closest
 * InvariantDeviceProfile and the display.
 */
public class DeviceProfile {
    public final InvariantDeviceProfile inv;
    public final boolean isLandscape;
    public final boolean isTablet;
    public final int widthPx;
    public final int heightPx;

    public final int baseIconSizePx;
    public int iconSizePx;
    public int iconTextSizePx;
    public int iconDrawablePaddingPx;
    public int cellHeightPx;

    public int hotseatIconSizePx;
    public int hotseatTextSizePx;
    /** A row of the dock; the bar holds one row, or two with the two-row dock (see Hotseat). */
    public int hotseatCellHeightPx;
    public int hotseatBarSizePx;
    /** Space under the dock, and the dock's side insets in the vertical bar layout. */
    public final Rect hotseatPadding = new Rect();
    public final Rect hotseatInsets = new Rect();
    /** Landscape with the display turned the other way: the dock bar sits on the left. */
    public final boolean isSeascape;

    /** The drawer's side margin and the padding inside it. */
    public int horizontalMarginPx;
    public int horizontalPaddingPx;

    public int folderChildIconSizePx;
    public int folderChildTextSizePx;

    public float allAppsIconSize;
    public float allAppsIconTextSizePx;
    public int allAppsIconDrawablePaddingPx;
    public int allAppsCellHeightPx;

    public DeviceProfile(Context context, InvariantDeviceProfile inv, Point minSize, Point maxSize,
            int width, int height, boolean isLandscape, boolean isMultiWindowMode) {
        this.inv = inv;
        this.isLandscape = isLandscape;
        this.widthPx = width;
        this.heightPx = height;
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        isTablet = res.getConfiguration().smallestScreenWidthDp >= 600;

        baseIconSizePx = ActionBarHelper.dpToPx(inv.iconSize, dm);
        iconSizePx = baseIconSizePx;
        iconTextSizePx = ActionBarHelper.spToPx(inv.iconTextSize, dm);
        iconDrawablePaddingPx = ActionBarHelper.dpToPx(8, dm);
        cellHeightPx = iconSizePx + iconDrawablePaddingPx + ActionBarHelper.getTextHeight(iconTextSizePx);

        hotseatIconSizePx = iconSizePx;
        hotseatTextSizePx = iconTextSizePx;
        hotseatCellHeightPx = hotseatIconSizePx + ActionBarHelper.dpToPx(32, dm);
        hotseatBarSizePx = hotseatCellHeightPx;

        folderChildIconSizePx = iconSizePx;
        folderChildTextSizePx = iconTextSizePx;

        allAppsIconSize = iconSizePx;
        allAppsIconTextSizePx = iconTextSizePx;
        allAppsIconDrawablePaddingPx = iconDrawablePaddingPx;
        allAppsCellHeightPx = cellHeightPx + iconDrawablePaddingPx;

        isSeascape = isLandscape && ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation() == Surface.ROTATION_270;
        hotseatPadding.bottom = res.getDimensionPixelSize(R.dimen.hotseat_bottom_padding);
        if (isVerticalBarLayout()) {
            int side = res.getDimensionPixelSize(R.dimen.hotseat_side_padding);
            hotseatInsets.set(side, 0, side, 0);
        }
        horizontalMarginPx = res.getDimensionPixelSize(R.dimen.all_apps_horizontal_margin);
        horizontalPaddingPx = res.getDimensionPixelSize(R.dimen.all_apps_horizontal_padding);
    }

    public boolean isHotseatLeft() {
        return isVerticalBarLayout() && isSeascape;
    }

    /** Whether two pages of the home screen show side by side: a page shows alone, so never. */
    public boolean hasTwoPanels() {
        return false;
    }

    public boolean isTablet() {
        return isTablet;
    }

    /** Landscape phones move the dock to the side of the screen. */
    public boolean isVerticalBarLayout() {
        return isLandscape && !isTablet;
    }
}
