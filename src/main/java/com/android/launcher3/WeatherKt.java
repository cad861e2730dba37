/*
 * Weather display helpers. formatTemperature converts a Kelvin reading into the unit named by the
 * temperature-unit preference, floors it to a whole number and fills a localized string resource
 * with it. getConditionIcon maps each WeatherCondition to its drawable. An unrecognized preference
 * value is logged and removed, and that call formats in Celsius.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import projekt.launcher.App;
import projekt.launcher.R;

public final class WeatherKt {

    // The temperature is given in Kelvin and shown in the unit chosen in the preferences.
    public static final String formatTemperature(Context context, double d) {
        // Preferences come from App.getContextHelper; the context argument is used only to load
        // string resources.
        LauncherPreferences prefs = App.getContextHelper();
        // Celsius serves both for use_celsius and as the fallback for any unrecognized value.
        TemperatureUnit unit = TemperatureUnit.CELSIUS;
        String s = prefs.getTemperatureUnit();
        switch (s) {
            case "use_kelvin":
                unit = TemperatureUnit.KELVIN;
                break;
            case "use_fahrenheit":
                unit = TemperatureUnit.FAHRENHEIT;
                break;
            case "use_celsius":
                break;
            default:
                PreferenceUtils.logUnsupported("Weather unit {", s, "} not supported", "Preferences");
                // The unsupported value under pref_temperature_unit is removed, while this call
                // still goes on in Celsius.
                PreferenceUtils.removePreference(prefs.prefs, "editor", "pref_temperature_unit");
                break;
        }
        String s1;
        // Ordinals of TemperatureUnit: 0 Kelvin, 1 Celsius, 2 Fahrenheit.
        switch (unit.ordinal()) {
            case 0: {
                String string = context.getString(R.string.weather_degrees_kelvin);
                // Math.floor rounds toward minus infinity before the int cast, so 280.9 K shows as
                // 280.
                s1 = String.format(string, Integer.valueOf((int) Math.floor(d)));
                break;
            }
            case 1: {
                String string = context.getString(R.string.weather_degrees_celsius);
                // Example: 300.0 K gives 300.0 - 273.15 = 26.85, floored to 26; 273.0 K gives
                // -0.15, floored to -1.
                s1 = String.format(string, Integer.valueOf((int) Math.floor(d - 273.15)));
                break;
            }
            case 2: {
                String string = context.getString(R.string.weather_degrees_fahrenheit);
                // Example: 300.0 K gives 26.85 * 1.8 + 32 = 80.33, floored to 80.
                s1 = String.format(string, Integer.valueOf((int) Math.floor((d - 273.15) * 1.8 + 32.0)));
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        return s1;
    }

    public static final Drawable getConditionIcon(Context context, WeatherCondition condition) {
        Drawable drawable;
        // A null condition makes this enum switch throw NullPointerException.
        switch (condition) {
            case CLEAR:
                // requireNonNull turns a missing drawable into an immediate NullPointerException
                // instead of a null return.
                drawable = Objects.requireNonNull(context.getDrawable(R.drawable.ic_weather_clear));
                break;
            case CLOUDY:
                drawable = Objects.requireNonNull(context.getDrawable(R.drawable.ic_weather_cloudy));
                break;
            case FOGGY:
                drawable = Objects.requireNonNull(context.getDrawable(R.drawable.ic_weather_fog));
                break;
            case HAZY:
                drawable = Objects.requireNonNull(context.getDrawable(R.drawable.ic_weather_hazy));
                break;
            case ICY:
                drawable = Objects.requireNonNull(context.getDrawable(R.drawable.ic_weather_icy));
                break;
            case RAINY:
                drawable = Objects.requireNonNull(context.getDrawable(R.drawable.ic_weather_rainy));
                break;
            case SNOWY:
                drawable = Objects.requireNonNull(context.getDrawable(R.drawable.ic_weather_snowy));
                break;
            case STORMY:
                drawable = Objects.requireNonNull(context.getDrawable(R.drawable.ic_weather_stormy));
                break;
            case WINDY:
                drawable = Objects.requireNonNull(context.getDrawable(R.drawable.ic_weather_windy));
                break;
            default:
                // Only UNKNOWN reaches this default, since every other constant has its own case.
                drawable = Objects.requireNonNull(context.getDrawable(R.drawable.ic_weather_unknown));
                break;
        }
        return drawable;
    }

    /**
     * Weather states that getConditionIcon maps to icons; a new constant without its own case
     * would get the unknown icon.
     */
    public enum WeatherCondition {
        UNKNOWN,
        CLEAR,
        CLOUDY,
        FOGGY,
        HAZY,
        ICY,
        RAINY,
        SNOWY,
        STORMY,
        WINDY
    }
}
