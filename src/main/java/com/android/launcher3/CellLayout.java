package com.android.launcher3;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** A page of cells: each child sits in the cell its item names. */
public class CellLayout extends ViewGroup {
    public int countX = 1;
    public int countY = 1;
    /** A cell's size, as the last measure gave it. */
    public int cellWidth;
    public int cellHeight;

    public CellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** The view that holds the page's icons: the page itself. */
    public View getContents() {
        return this;
    }

    public void setGridSize(int x, int y) {
        countX = Math.max(1, x);
        countY = Math.max(1, y);
        requestLayout();
    }

    /** The bounds, in this view, of the span of cells that starts at the cell (cellX, cellY). */
    public void cellToRect(int cellX, int cellY, int spanX, int spanY, Rect out) {
        int left = getPaddingLeft() + cellX * cellWidth;
        int top = getPaddingTop() + cellY * cellHeight;
        out.set(left, top, left + spanX * cellWidth, top + spanY * cellHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        cellWidth = (width - getPaddingLeft() - getPaddingRight()) / countX;
        cellHeight = (height - getPaddingTop() - getPaddingBottom()) / countY;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = (ItemInfo) child.getTag();
            int left = getPaddingLeft() + Math.max(0, info.cellX) * cellWidth;
            int top = getPaddingTop() + Math.max(0, info.cellY) * cellHeight;
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
