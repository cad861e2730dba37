package com.android.launcher3.allapps;

import android.content.Context;
import android.util.AttributeSet;

import com.android.launcher3.FastScrollRecyclerView;
import com.android.launcher3.Launcher;

/** The drawer's list of apps, with the fast scroller beside it. */
public class AllAppsRecyclerView extends FastScrollRecyclerView {
    public AllAppsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to the top of the list. */
    public void resetScroll() {
        scrollToPosition(0);
    }

    /** The first letter of the app that far down the list (0 the first app, 1 the last). */
    @Override
    public String getSectionName(float progress) {
        AllAppsContainerView.AdapterItem[] items = Launcher.getLauncher(getContext()).appsView.items;
        if (items.length == 0) {
            return "";
        }
        AllAppsContainerView.AdapterItem item = items[Math.round(progress * (items.length - 1))];
        // An item that is no app (a drawer folder) starts no section
        CharSequence title = item.appInfo == null ? null : item.appInfo.title;
        return title == null || title.length() == 0 ? "" : title.subSequence(0, 1).toString().toUpperCase();
    }

    @Override
    public int getScrollOffset() {
        return computeVerticalScrollOffset();
    }

    /** The list moved: the scroller's thumb follows. */
    @Override
    public void onPositionChanged(int dy) {
        updateScrollPosition(computeVerticalScrollOffset(),
                computeVerticalScrollRange() - computeVerticalScrollExtent());
    }
}
