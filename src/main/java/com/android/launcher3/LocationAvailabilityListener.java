/*
 * Wraps a LocationAvailability value as a ListenerHolder notifier. Both the delivery callback and
 * the failure callback are empty, so notifying with it changes no listener.
 */
package com.android.launcher3;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityListener implements ListenerHolder.Notifier {
    public final LocationAvailability availability;

    public LocationAvailabilityListener(LocationAvailability locationAvailability) {
        availability = locationAvailability;
    }

    @Override
    public final void notifyListener(Object event) {
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
