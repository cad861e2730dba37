package com.android.launcher3;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import projekt.launcher.views.smartspace.SmartspaceView;

/** Asks for the weather at the device's last known location, once it is known. */
public final class WeatherLocationListener implements OnSuccessListener<Location> {
    public final SmartspaceView view;

    public WeatherLocationListener(SmartspaceView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Location location) {
        // The device may not know its location yet
        if (location != null) {
            view.getWeatherProvider().getWeatherForLocation(
                    new LatLon(location.getLatitude(), location.getLongitude()), view.getWeatherCallback());
        }
    }
}
