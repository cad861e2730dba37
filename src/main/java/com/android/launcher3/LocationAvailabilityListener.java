package com.android.launcher3;

import com.google.android.gms.location.LocationAvailability;

/**
 * Only carries the availability value; both listener callbacks do nothing.
 */
public final class LocationAvailabilityListener implements EventSource.Listener {
    public final LocationAvailability availability;

    public LocationAvailabilityListener(LocationAvailability locationAvailability) {
        availability = locationAvailability;
    }

    @Override
    public final void onEvent(Object event) {
    }

    @Override
    public final void onReset() {
    }
}
