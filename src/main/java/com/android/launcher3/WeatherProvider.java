package com.android.launcher3;

import android.graphics.drawable.Drawable;

public interface WeatherProvider {

    void getWeatherForCity(String city, WeatherCallback callback);

    void getWeatherForLocation(LatLon location, WeatherCallback callback);


    /**
     * Receives the weather, its temperature as shown and its condition icon, or onFinished when
     * none came.
     */
    interface WeatherCallback {

        void onWeatherLoaded(String temperature, Drawable icon);

        void onFinished();
    }
}
