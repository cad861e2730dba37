package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import projekt.launcher.App;
import projekt.launcher.R;

/** The home screen's page of icons. */
public class Workspace extends GridLayout {
    public final Launcher launcher;
    /** The page in view: the home screen is the one page 0. */
    public int currentPage;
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
        setColumnCount(launcher.getDeviceProfile().inv.numColumns);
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

    /** Draws the indicator of the one page under the icons: a dot, or a line across the page. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float y = getHeight() - indicatorRadius * 2;
        if ("line".equals(pageIndicatorStyle)) {
            canvas.drawRect(0, y - indicatorRadius / 2, getWidth(), y + indicatorRadius / 2, indicatorPaint);
        } else if (pageIndicatorStyle != null) {
            canvas.drawCircle(getWidth() / 2f, y, indicatorRadius, indicatorPaint);
        }
    }

    /** Whether the home screen is between two states: the launcher changes state at once, so never. */
    public boolean isSwitchingState() {
        return false;
    }

    /** Shows the default page: the one page, out of the drawer or the overview. */
    public void moveToDefaultScreen() {
        launcher.stateManager.goToState(LauncherState.NORMAL);
    }

    /** Decides whether an item's view is the one looked for. */
    public interface ItemOperator {
        boolean evaluate(ItemInfo info, View view);
    }

    /** The first icon on the home screen, then in the dock's pages, that the operator picks. */
    public View getFirstMatch(ItemOperator operator) {
        View match = firstMatchIn(this, operator);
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
