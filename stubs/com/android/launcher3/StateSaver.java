/* Stand-in for Play services measurement's service calls for activities and conditional user properties (not served). */
package com.android.launcher3;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The measurement service as {@link ActivityConnector} calls it: resumed activities, saved activity
 * states, and conditional user property queries, whose answers come back through a {@link MeasurementCallback}.
 */
public interface StateSaver {
    void onActivityResumed(IObjectWrapper activity, long timestamp);

    void onActivitySaveInstanceState(IObjectWrapper activity, MeasurementCallback outState, long timestamp);

    void getConditionalUserProperties(String origin, String name, MeasurementCallback callback);
}
