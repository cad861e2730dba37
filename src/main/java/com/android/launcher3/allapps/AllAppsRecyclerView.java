package com.android.launcher3.allapps;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The drawer's list of apps. */
public class AllAppsRecyclerView extends RecyclerView {
    public AllAppsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to the top of the list. */
    public void resetScroll() {
        scrollToPosition(0);
    }
}
