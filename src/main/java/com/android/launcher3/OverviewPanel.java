package com.android.launcher3;

import android.content.Context;
import android.view.View;

/** The overview's panel of recent tasks: the page in view, and whether it only peeks in. */
public class OverviewPanel extends View {
    public int currentPage = -1;
    public boolean isPeeking;

    public OverviewPanel(Context context) {
        super(context);
    }

    /** Back to the panel's start, scrolled to no page. */
    public void resetPanel() {
        setScrollX(0);
    }

    public void setCurrentPageIndex(int index) {
        currentPage = index;
        setScrollX(index * getWidth());
    }
}
