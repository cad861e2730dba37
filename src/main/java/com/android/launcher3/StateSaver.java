package com.android.launcher3;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The measurement service as {@link ActivityConnector} calls it: resumed activities, saved activity
 * states, and conditional user property queries, whose answers come back through a {@link BundleListener}.
 */
public interface StateSaver {
    void onActivityResumed(IObjectWrapper activity, long timestamp);

    void onActivitySaveInstanceState(IObjectWrapper activity, BundleListener outState, long timestamp);

    void getConditionalUserProperties(String origin, String name, BundleListener callback);
}
