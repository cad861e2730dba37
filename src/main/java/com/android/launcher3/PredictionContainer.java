package com.android.launcher3;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The container of an app started from a search result: it holds the result's rank among the
 * predictions (-1 for none), which the launch report reads from the item's parent.
 */
public class PredictionContainer extends FrameLayout {
    public final int predictedRank;

    public PredictionContainer(Context context, int predictedRank) {
        super(context);
        this.predictedRank = predictedRank;
    }
}
