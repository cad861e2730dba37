package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.android.launcher3.WeatherProvider;
import com.android.launcher3.WeatherKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import projekt.launcher.utils.weather.OwmWeatherProvider;

@RunWith(RobolectricTestRunner.class)
public class WeatherProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private boolean sameIcon(Drawable shown, int resId) {
        return shown.getConstantState() == app.getDrawable(resId).getConstantState();
    }

    @Test
    public void temperaturesAreShownInTheChosenUnit() {
        App.getPreferences().edit().putString("pref_temperature_unit", "use_kelvin").commit();
        assertEquals("300 K", WeatherKt.formatTemperature(app, 300.9));
        App.getPreferences().edit().putString("pref_temperature_unit", "use_celsius").commit();
        assertEquals("-1°C", WeatherKt.formatTemperature(app, 272.65));
        App.getPreferences().edit().putString("pref_temperature_unit", "use_fahrenheit").commit();
        assertEquals("32°F", WeatherKt.formatTemperature(app, 273.15));

        // An unknown unit is dropped from the preferences and Celsius is used
        App.getPreferences().edit().putString("pref_temperature_unit", "use_rankine").commit();
        assertEquals("26°C", WeatherKt.formatTemperature(app, 300.0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(App.getPreferences().contains("pref_temperature_unit"));
    }

    @Test
    public void conditionCodesPickTheirIcons() {
        OwmWeatherProvider provider = new OwmWeatherProvider(app);
        assertTrue(sameIcon(provider.getWeatherIcon(211), R.drawable.ic_weather_stormy));
        assertTrue(sameIcon(provider.getWeatherIcon(301), R.drawable.ic_weather_rainy));
        assertTrue(sameIcon(provider.getWeatherIcon(600), R.drawable.ic_weather_snowy));
        assertTrue(sameIcon(provider.getWeatherIcon(721), R.drawable.ic_weather_hazy));
        assertTrue(sameIcon(provider.getWeatherIcon(741), R.drawable.ic_weather_fog));
        assertTrue(sameIcon(provider.getWeatherIcon(800), R.drawable.ic_weather_clear));
        assertTrue(sameIcon(provider.getWeatherIcon(804), R.drawable.ic_weather_cloudy));
        assertTrue(sameIcon(provider.getWeatherIcon(100), R.drawable.ic_weather_unknown));
    }

    @Test
    public void aStaleOrOtherCityReadingIsFetchedAndAFailedFetchEndsTheRequest() throws Exception {
        OwmWeatherProvider provider = new OwmWeatherProvider(app);
        OwmWeatherProvider.saveQuery(provider, "Berlin");
        OwmWeatherProvider.saveTimestamp(provider, System.currentTimeMillis() - 11 * 60_000L);
        OwmWeatherProvider.saveTemperature(provider, 290.0);
        OwmWeatherProvider.saveWeatherCode(provider, 800);
        assertEquals("finished", ask(provider, "Berlin"));

        OwmWeatherProvider.saveTimestamp(provider, System.currentTimeMillis());
        assertEquals("finished", ask(provider, "Paris"));
        // The fresh reading for the asked city is answered from the cache
        App.getPreferences().edit().putString("pref_temperature_unit", "use_celsius").commit();
        assertEquals("16°C", ask(provider, "Berlin"));
    }

    /** Asks for a city's weather and waits for the answer: the reading or "finished". */
    private String ask(OwmWeatherProvider provider, String city) throws InterruptedException {
        String[] answer = new String[1];
        provider.getWeatherForCity(city, new WeatherProvider.WeatherCallback() {
            @Override
            public void onWeatherLoaded(String name, Drawable iconDrawable) {
                answer[0] = name;
            }

            @Override
            public void onFinished() {
                answer[0] = "finished";
            }
        });
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }
}
