package com.android.launcher3.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.FastScrollRecyclerView;

import projekt.launcher.App;

/**
 * The drawer's fast scroller: a thumb at the list's edge, in the drawer scroll indicator colour,
 * that follows the list and, dragged, scrolls it, naming the section it reaches.
 */
public class RecyclerViewFastScroller extends View {
    /** The list the scroller follows and drives, and how it hears of the list's scrolling. */
    public RecyclerView recyclerView;
    public RecyclerView.OnScrollListener scrollListener;
    /** Shows the name of the section the drag reaches, over the colour of the scroller. */
    public TextView sectionNameView;
    public final int backgroundColor;
    /** The thumb's height: its top goes from 0 to the scroller's height less this. */
    public final int topOffset;
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thumbWidth;
    /** The thumb's top; -1 while the list has nothing to scroll. */
    private int scrollPosition = -1;
    private boolean dragging;

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundColor = App.getContextHelper().getDrawerScrollIndicatorColor();
        thumbPaint.setColor(backgroundColor);
        topOffset = ActionBarHelper.dpToPx(48, getResources().getDisplayMetrics());
        thumbWidth = ActionBarHelper.dpToPx(4, getResources().getDisplayMetrics());
    }

    public void setScrollPosition(int position) {
        if (scrollPosition != position) {
            scrollPosition = position;
            invalidate();
        }
    }

    /** Whether the point, in this view, is on the strip the thumb moves along. */
    public boolean contains(int x, int y) {
        return x >= 0 && x < getWidth() && y >= 0 && y < getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scrollPosition < 0) {
            return;
        }
        float left = ActionBarHelper.isRtl(getResources()) ? 0 : getWidth() - thumbWidth;
        canvas.drawRoundRect(left, scrollPosition, left + thumbWidth, scrollPosition + topOffset,
                thumbWidth / 2f, thumbWidth / 2f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!(recyclerView instanceof FastScrollRecyclerView) || scrollPosition < 0) {
            return false;
        }
        FastScrollRecyclerView list = (FastScrollRecyclerView) recyclerView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = event.getY() >= scrollPosition && event.getY() <= scrollPosition + topOffset;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float progress = Math.max(0f, Math.min(1f, (event.getY() - topOffset / 2f)
                            / Math.max(1, getHeight() - topOffset)));
                    int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
                    if (count > 0 && list.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(
                                Math.round(progress * (count - 1)), 0);
                    }
                    sectionNameView.setText(list.getSectionName(progress));
                    sectionNameView.setVisibility(VISIBLE);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                sectionNameView.setVisibility(INVISIBLE);
                return true;
            default:
                return dragging;
        }
    }
}
