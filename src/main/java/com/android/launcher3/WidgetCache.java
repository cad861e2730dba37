package com.android.launcher3;

import android.content.Context;

/** The widget previews the launcher keeps, in widgetpreviews.db. */
public class WidgetCache {
    public final SQLiteCacheHelper holder;

    public WidgetCache(Context context) {
        holder = new SQLiteCacheHelper(context, "widgetpreviews.db");
    }
}
