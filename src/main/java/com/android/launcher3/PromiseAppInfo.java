package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** An app that is still being installed: its icon stands in for the app until it is ready. */
public class PromiseAppInfo extends ItemInfoWithIcon {
    public ComponentName componentName;

    /** The store page of the app. */
    public Intent getMarketIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=" + componentName.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
