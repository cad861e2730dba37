/*
 * A list scroll listener that, on every scroll callback, passes the list and the two views it was
 * built with to AlertController.manageScrollIndicators, while scroll state changes are ignored.
 */
package com.android.launcher3;

import android.view.View;
import android.widget.AbsListView;

public class ScrollSyncListener implements AbsListView.OnScrollListener {

    public final View firstView;
    public final View secondView;

    public ScrollSyncListener(AlertController alertController, View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // No-op
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on each scroll event, so the two views are updated from the list's current
        // position.
        AlertController.manageScrollIndicators(view, firstView, secondView);
    }
}
