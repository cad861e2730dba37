package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import projekt.launcher.App;
import projekt.launcher.R;

/** The home screen's pages of icons, each a grid of the desktop's rows and columns. */
public class Workspace extends PagedView<CellLayout> {
    public final Launcher launcher;
    /** Set when the hide_content gesture shows the page's contents again. */
    public boolean isPageHidden;
    /** The page indicator's style ("dots", "line") as the interface page sets it; null while hidden. */
    public String pageIndicatorStyle;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indicatorRadius;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = Launcher.getLauncher(context);
        indicatorPaint.setColor(Color.WHITE);
        indicatorRadius = getResources().getDimension(R.dimen.hotseat_indicator_radius);
    }

    @Override
    public CellLayout createPage() {
        CellLayout page = new CellLayout(getContext(), null, 0);
        InvariantDeviceProfile inv = launcher.getDeviceProfile().inv;
        page.setGridSize(inv.numColumns, inv.numRows);
        return page;
    }

    /** Reads the page indicator's mode and style; a shown indicator takes room under the icons. */
    public void updatePageIndicator() {
        SharedPreferences prefs = App.getContextHelper().prefs;
        pageIndicatorStyle = "hidden".equals(prefs.getString("page_indicator_mode", "shown"))
                ? null : prefs.getString("page_indicator_style", "dots");
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                pageIndicatorStyle == null ? 0 : Math.round(indicatorRadius * 4));
        invalidate();
    }

    /**
     * Draws the page indicator under the icons, where it stays while the pages scroll: a dot a
     * page, or a line across the screen with the current page's part of it marked.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float y = getHeight() - indicatorRadius * 2;
        float left = getScrollX();
        int pages = Math.max(1, getChildCount());
        if ("line".equals(pageIndicatorStyle)) {
            float part = getWidth() / (float) pages;
            indicatorPaint.setAlpha(96);
            canvas.drawRect(left, y - indicatorRadius / 2, left + getWidth(), y + indicatorRadius / 2, indicatorPaint);
            indicatorPaint.setAlpha(255);
            canvas.drawRect(left + currentPage * part, y - indicatorRadius / 2,
                    left + (currentPage + 1) * part, y + indicatorRadius / 2, indicatorPaint);
        } else if (pageIndicatorStyle != null) {
            float gap = indicatorRadius * 4;
            float startX = left + getWidth() / 2f - gap * (pages - 1) / 2f;
            for (int i = 0; i < pages; i++) {
                indicatorPaint.setAlpha(i == currentPage ? 255 : 96);
                canvas.drawCircle(startX + i * gap, y, indicatorRadius, indicatorPaint);
            }
        }
    }

    /** Whether the home screen is between two states: the launcher changes state at once, so never. */
    public boolean isSwitchingState() {
        return false;
    }

    /** Shows the default page, the first, out of the drawer or the overview. */
    public void moveToDefaultScreen() {
        snapToPage(0);
        launcher.stateManager.goToState(LauncherState.NORMAL);
    }

    /** Decides whether an item's view is the one looked for. */
    public interface ItemOperator {
        boolean evaluate(ItemInfo info, View view);
    }

    /** The first icon on the home screen's pages, then in the dock's pages, that the operator picks. */
    public View getFirstMatch(ItemOperator operator) {
        View match = null;
        for (int i = 0; match == null && i < getChildCount(); i++) {
            match = firstMatchIn((ViewGroup) getPageAt(i), operator);
        }
        Hotseat hotseat = launcher.mHotseat;
        for (int i = 0; match == null && hotseat != null && i < hotseat.pagedView.getChildCount(); i++) {
            match = firstMatchIn((ViewGroup) hotseat.pagedView.getPageAt(i), operator);
        }
        return match;
    }

    private static View firstMatchIn(ViewGroup parent, ItemOperator operator) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getTag() instanceof ItemInfo && operator.evaluate((ItemInfo) child.getTag(), child)) {
                return child;
            }
        }
        return null;
    }
}
