/*
 * RecyclerView base that binds itself to a fast scroller found in its grandparent when attached to
 * a window, turns scroll progress into a thumb position, and decides whether a touch should be
 * handled by the list. Subclasses supply section names, the current scroll offset and
 * position-change handling. The scroller field is set only by attachScroller, so the touch, height
 * and position methods rely on attachment having happened first.
 */
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.views.RecyclerViewFastScroller;

import projekt.launcher.R;

public abstract class FastScrollRecyclerView extends RecyclerView {

    public RecyclerViewFastScroller scroller;

    public FastScrollRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Maps the touch point into the scroller's coordinates; touches landing on the scroller return
     * false, and any other touch returns true only while the list is scrolled fully to the top
     * (offset 0).
     */
    public boolean shouldHandleTouch(MotionEvent motionEvent, View view) {
        int[] point = new int[]{(int) motionEvent.getX(), (int) motionEvent.getY()};
        ActionBarHelper.mapCoordToDescendant(scroller, view, point);
        // Touches on the fast scroller itself are not handled here
        if (scroller.contains(point[0], point[1])) {
            return false;
        }
        return getScrollOffset() == 0;
    }

    public abstract String getSectionName(float f);

    public abstract int getScrollOffset();

    public abstract void onPositionChanged(int i);

    /**
     * Track height for the thumb: the scroller's height minus the top padding (subclasses may
     * override getTopPadding) and the bottom padding.
     */
    public int getAvailableHeight() {
        return scroller.getHeight() - getTopPadding() - getPaddingBottom();
    }

    /**
     * Places the thumb in proportion to the scrolled amount. For example, available height 1000
     * and topOffset 100 give a box of 900, so outHeight 250 of totalHeight 1000 puts the thumb at
     * 225. A non-positive total sets position -1, which also avoids dividing by zero.
     */
    public void updateScrollPosition(int outHeight, int totalHeight) {
        if (totalHeight <= 0) {
            scroller.setScrollPosition(-1);
            return;
        }

        int availableHeight = getAvailableHeight();
        float boxHeight = availableHeight - scroller.topOffset;
        float currentScrolled = outHeight;
        float fullScrollHeight = totalHeight;
        scroller.setScrollPosition((int) (boxHeight * (currentScrolled / fullScrollHeight)));
    }

    public void onFastScrollSetup() {
    }

    public int getTopPadding() {
        return getPaddingTop();
    }

    public boolean isScrollEnabled() {
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachScroller();
    }

    /**
     * Requires the grandparent to contain views fs and ft; a missing view or parent makes the cast
     * or dereference fail.
     */
    public void attachScroller() {
        ViewGroup parent = (ViewGroup) getParent().getParent();
        RecyclerViewFastScroller scroller = (RecyclerViewFastScroller) parent.findViewById(R.id.fs);
        this.scroller = scroller;
        TextView sectionView = (TextView) parent.findViewById(R.id.ft);

        // Detaches the listener from whatever list this scroller served before, so only one list
        // drives the scroller at a time.
        RecyclerView recyclerView = scroller.recyclerView;
        if (recyclerView != null) {
            RecyclerView.OnScrollListener listener = scroller.scrollListener;
            if (listener != null) {
                recyclerView.removeOnScrollListener(listener);
            }
        }

        scroller.recyclerView = this;
        scroller.scrollListener = new FastScrollListener(scroller);
        addOnScrollListener(scroller.scrollListener);

        scroller.sectionNameView = sectionView;
        // The section label background takes the scroller's color and the layout direction from
        // its resources.
        sectionView.setBackground(new ScrollbarBackground(scroller.backgroundColor,
                ActionBarHelper.isRtl(scroller.getResources())));

        // Reports position 0 so the subclass starts from the top state after binding.
        onPositionChanged(0);
    }
}
