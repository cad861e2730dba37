package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/** Pages side by side, each as wide as the view; a horizontal drag moves between them. */
public abstract class PagedView<T extends View> extends ViewGroup {
    public int currentPage;
    /** The page shown now; null while the pages are being made. */
    public View pageView;
    private final Scroller scroller;
    private final int touchSlop;
    private float downX;
    private int downScrollX;
    private boolean paging;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public abstract T createPage();

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public int getPageOffsetY() {
        return getPaddingTop();
    }

    /** Makes the view hold count new pages, staying on the current one while it exists. */
    public void setPageCount(int count) {
        removeAllViews();
        pageView = null;
        for (int i = 0; i < count; i++) {
            addView(createPage());
        }
        snapToPage(Math.min(currentPage, count - 1));
    }

    public void snapToPage(int page) {
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        pageView = getPageAt(currentPage);
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, currentPage * getWidth() - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(
                width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(
                height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = i * width + getPaddingLeft();
            child.layout(left, getPageOffsetY(), left + child.getMeasuredWidth(),
                    getPageOffsetY() + child.getMeasuredHeight());
        }
        if (changed) {
            scrollTo(currentPage * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downScrollX = getScrollX();
            paging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > touchSlop) {
            paging = true;
        }
        return paging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScrollX = getScrollX();
                paging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    paging = true;
                    cancelLongPress();
                }
                if (paging) {
                    int maxScroll = (getChildCount() - 1) * getWidth();
                    scrollTo(Math.max(0, Math.min(maxScroll, downScrollX - Math.round(dx))), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (paging && getWidth() > 0) {
                    snapToPage(Math.round(getScrollX() / (float) getWidth()));
                }
                paging = false;
                break;
        }
        return true;
    }
}
