package com.android.launcher3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * A page of the dock: one row (two with the two-row dock) of the grid's dock columns. While the
 * dock has several pages, the page shown draws their indicator dots, which stay in place while the
 * pages scroll.
 */
public class HotseatCellLayout extends CellLayout {
    public enum ContainerType {
        HOTSEAT
    }

    public ContainerType containerType = ContainerType.HOTSEAT;
    public int pageCount = 1;
    public int offsetX;
    public int offsetY;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;

    /**
     * The callers pass Kotlin's default-arguments mask last: bit 1 leaves attrs out, bit 2 the
     * style attribute and bit 3 the style resource (14 leaves out all three).
     */
    public HotseatCellLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,
            int defaults) {
        super(context, (defaults & 2) != 0 ? null : attrs, (defaults & 4) != 0 ? 0 : defStyleAttr);
        LauncherPreferences prefs = App.getContextHelper();
        setGridSize(LauncherAppState.getInstance(context).invariantDeviceProfile.numHotseatColumns,
                prefs.isTwoRowDock() ? 2 : 1);
        int color = prefs.getDockIndicatorColor();
        indicatorPaint.setColor(color == -1 ? Color.WHITE : color);
        dotRadius = getResources().getDimension(R.dimen.hotseat_indicator_radius);
    }

    public void setContainerInfo(int pageCount, ContainerType containerType) {
        this.pageCount = pageCount;
        this.containerType = containerType;
        invalidate();
    }

    /** The dock's scroll and the pages' top, so the dots can stay where the dock shows them. */
    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pageCount <= 1 || getWidth() == 0) {
            return;
        }
        int current = Math.round(offsetX / (float) getWidth());
        float gap = dotRadius * 4;
        // The dots are centred on the dock, which starts offsetX left of the pages' origin.
        float startX = offsetX - getLeft() + getWidth() / 2f - gap * (pageCount - 1) / 2f;
        float y = getHeight() - dotRadius * 2;
        for (int i = 0; i < pageCount; i++) {
            indicatorPaint.setAlpha(i == current ? 255 : 96);
            canvas.drawCircle(startX + i * gap, y, dotRadius, indicatorPaint);
        }
    }
}
