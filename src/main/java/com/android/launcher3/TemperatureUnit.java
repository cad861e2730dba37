package com.android.launcher3;

/** The units a temperature can be shown in; WeatherKt relies on this order. */
public enum TemperatureUnit {
    KELVIN,
    CELSIUS,
    FAHRENHEIT
}
