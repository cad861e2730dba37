/*
 * Supplies a launcher's weather display with a formatted temperature and a condition icon, for
 * either a city name or a latitude and longitude. Each request first checks a private
 * SharedPreferences cache. If the last fetch is under ten minutes old, is for the same city or
 * coordinates, and both a temperature and a condition code are stored, the callback gets those
 * values at once. Otherwise a Retrofit call is queued, its response is written to the cache
 * through the static save helpers, and the stored values are read back to build the callback's
 * arguments. Network failures end the request with onFinished rather than onWeatherLoaded.
 */
package projekt.launcher.utils.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.android.launcher3.WeatherProvider;
import com.android.launcher3.LatLon;
import com.android.launcher3.PreferenceEditors;
import com.android.launcher3.StringDecoder;
import com.android.launcher3.WeatherKt;
import com.android.launcher3.WeatherResponse;
import com.android.launcher3.WeatherServer;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public final class OwmWeatherProvider implements WeatherProvider {
    /**
     * Set once in the static initializer and sent as the appid query parameter of both request
     * methods.
     */
    public static final String apiKey;
    public final Context context;
    /**
     * Built once in the constructor and shared by both fetch methods, each of which creates a
     * fresh WeatherApi proxy from it.
     */
    public final Retrofit retrofit;
    /**
     * A Lazy, so the SharedPreferences file is opened on the first getPreferences call rather than
     * at construction; PrefsSupplier produces the value.
     */
    public final Lazy preferences;

    static {
        StringDecoder.decode(-11916793524810L);
        StringDecoder.decode(-11998397903434L);
        StringDecoder.decode(-12015577772618L);
        StringDecoder.decode(-12037052609098L);
        StringDecoder.decode(-12080002282058L);
        StringDecoder.decode(-12118656987722L);
        StringDecoder.decode(-12161606660682L);
        StringDecoder.decode(-12247506006602L);
        // The value decoded here becomes apiKey, which goes with every request.
        apiKey = StringDecoder.decode(-12329110385226L);
    }

    public OwmWeatherProvider(Context context) {
        // Throws a NullPointerException before any field is set when context is null.
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(-11749289800266L));
        this.context = context;
        Retrofit.Builder builder = new Retrofit.Builder();
        // WeatherApi paths begin with a slash, so Retrofit resolves them against the host of this
        // base URL and replaces any path it has.
        builder.baseUrl(WeatherServer.baseUrl(StringDecoder.decode(-11783649538634L)));
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        // Gson parses each JSON response body into a WeatherResponse.
        builder.addConverterFactory(Objects.requireNonNull(converterFactory, "factory == null"));
        this.retrofit = builder.build();

        this.preferences = LazyKt.lazy(new PrefsSupplier());

    }

    public final SharedPreferences getPreferences() {
        // The first call runs PrefsSupplier.invoke; later calls return the same SharedPreferences
        // instance.
        return (SharedPreferences)this.preferences.getValue();
    }

    public final Integer getWeatherCode() {
        SharedPreferences preferences = this.getPreferences();
        String key = StringDecoder.decode(-11190944051786L);
        // getInt falls back to 0 when the key is absent, so the contains check below is what tells
        // a stored 0 apart from no code: nothing stored gives null, a stored 0 gives 0.
        Integer weatherCode = preferences.getInt(key, 0);

        if (getPreferences().contains(StringDecoder.decode(-11190944051786L))) {
            return weatherCode;
        }
        else {
            return null;
        }
    }

    // Maps a condition code to an icon by its hundreds group
    public final Drawable getWeatherIcon(int code) {
        WeatherKt.WeatherCondition condition;

        // Integer division picks the group: 501 / 100 is 5, giving RAINY. 721 is the one HAZY code
        // in group 7 and 800 the one CLEAR code in group 8. Codes such as 904, or any below 200
        // including negatives, fall to UNKNOWN.
        switch(code / 100) {
            case 2:
                condition = WeatherKt.WeatherCondition.STORMY;
                return WeatherKt.getConditionIcon(this.context, condition);
            case 3:
            case 5:
                condition = WeatherKt.WeatherCondition.RAINY;
                return WeatherKt.getConditionIcon(this.context, condition);
            case 6:
                condition = WeatherKt.WeatherCondition.SNOWY;
                break;
            case 7:
                if (code == 721)
                {
                    condition = WeatherKt.WeatherCondition.HAZY;
                } else {
                    condition = WeatherKt.WeatherCondition.FOGGY;
                }
                break;
            case 8:
                if (code == 800)
                {
                    condition = WeatherKt.WeatherCondition.CLEAR;
                } else {
                    condition = WeatherKt.WeatherCondition.CLOUDY;
                }
                break;
            default:
                condition = WeatherKt.WeatherCondition.UNKNOWN;
                break;
        }
        return WeatherKt.getConditionIcon(this.context, condition);
    }

    public final Double getTemperature() {
        SharedPreferences prefs = this.getPreferences();
        String KEY_TEMP = StringDecoder.decode(-10864526537290L);
        // The temperature is kept as the raw bits of the double in a long, so the round trip is
        // exact. An absent key yields 0L, which decodes to 0.0, hence the contains check.
        Double temperature = Double.longBitsToDouble(prefs.getLong(KEY_TEMP, 0L));

        if (getPreferences().contains(StringDecoder.decode(-10864526537290L))) {
            return temperature;
        }
        else {
            return null;
        }
    }

    /**
     * Each save helper takes the provider explicitly as $this and ends with commit, which writes
     * synchronously before returning.
     */
    public static final void saveTemperature(OwmWeatherProvider $this, Double temperature) {
        SharedPreferences.Editor editor = PreferenceEditors.edit(-11036325229130L, $this.getPreferences());
        Intrinsics.checkNotNullExpressionValue(editor, StringDecoder.decode(-11074979934794L));
        String KEY_TEMP = StringDecoder.decode(-10864526537290L);

        long temperatureBits;
        if (temperature != null)
        {
            temperatureBits = Double.doubleToRawLongBits(temperature);
        }
        else
        {
            // A null temperature still writes the key, as the bits of 0L, so getTemperature then
            // returns 0.0 rather than null.
            temperatureBits = 0;
        }

        editor.putLong(KEY_TEMP, temperatureBits);
        editor.commit();
    }

    public static final void saveWeatherCode(OwmWeatherProvider $this, Integer weatherCode) {
        SharedPreferences.Editor editor = PreferenceEditors.edit(-11354152809034L, $this.getPreferences());
        Intrinsics.checkNotNullExpressionValue(editor, StringDecoder.decode(-11392807514698L));

        // Unlike saveTemperature, a null code removes the key, so getWeatherCode then returns
        // null.
        if (weatherCode != null) {
            editor.putInt(StringDecoder.decode(-11190944051786L), weatherCode);
        } else {
            editor.remove(StringDecoder.decode(-11190944051786L));
        }

        editor.commit();
    }

    public static final void saveTimestamp(OwmWeatherProvider $this, long timestamp) {
        SharedPreferences.Editor editor = PreferenceEditors.edit(-10258936148554L, $this.getPreferences());
        Intrinsics.checkNotNullExpressionValue(editor, StringDecoder.decode(-10297590854218L));
        String KEY_TIMESTAMP = StringDecoder.decode(-10237461312074L);
        // Both getWeather methods compare this millisecond timestamp against the current time to
        // decide whether the cache has expired.
        editor.putLong(KEY_TIMESTAMP, timestamp);
        editor.commit();
    }

    public static final void saveQuery(OwmWeatherProvider $this, String query) {
        SharedPreferences.Editor editor = PreferenceEditors.edit(-10396375102026L, $this.getPreferences());
        Intrinsics.checkNotNullExpressionValue(editor, StringDecoder.decode(-10435029807690L));
        String KEY_CITY_QUERY = StringDecoder.decode(-10349130461770L);
        editor.putString(KEY_CITY_QUERY, query);
        // The two keys removed here are the ones saveCoordinates writes, and saveCoordinates
        // clears the query in turn, so at most one kind of location is stored at a time.
        editor.remove(StringDecoder.decode(-10589648630346L));
        editor.remove(StringDecoder.decode(-10628303336010L));
        editor.commit();
    }

    public static final void saveCoordinates(OwmWeatherProvider $this, LatLon source) {
        SharedPreferences.Editor editor = PreferenceEditors.edit(-10671253008970L, $this.getPreferences());
        Intrinsics.checkNotNullExpressionValue(editor, StringDecoder.decode(-10709907714634L));
        // Latitude and longitude are stored as raw double bits, the same encoding that
        // getWeatherForLocation decodes when it compares sources.
        editor.putLong(StringDecoder.decode(-10589648630346L), Double.doubleToRawLongBits(source.lat));
        editor.putLong(StringDecoder.decode(-10628303336010L), Double.doubleToRawLongBits(source.lon));
        // With the query removed, the next getWeatherForCity compares its name against the default
        // string instead of the earlier city.
        editor.remove(StringDecoder.decode(-10349130461770L));
        editor.commit();
    }

    @Override
    public void getWeatherForCity(String name, WeatherProvider.WeatherCallback callback) {
        Intrinsics.checkNotNullParameter(name, StringDecoder.decode(-11586081043018L));
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(-11624735748682L));
        // Cached weather older than ten minutes is fetched again
        boolean weatherCacheExpired = System.currentTimeMillis() - this.getPreferences().getLong(StringDecoder.decode(-10237461312074L), 0L) > 600000;

        String storedQuery = this.getPreferences().getString(StringDecoder.decode(-10349130461770L), StringDecoder.decode(-10392080134730L));
        // Throws a NullPointerException if the stored or default value is null.
        Intrinsics.checkNotNull(storedQuery);
        // Comparison is exact and case-sensitive: after fetching "Paris", a request for "paris"
        // counts as a change and fetches again.
        boolean queryChanged = !Intrinsics.areEqual(storedQuery, name);

        // The cache is used only when it is fresh, the query matches, and both the temperature and
        // the code are present; a missing code alone forces a network fetch.
        if (!weatherCacheExpired && !queryChanged && this.getTemperature() != null && this.getWeatherCode() != null) {
            Context context = this.context;
            Double cachedTemperature = this.getTemperature();
            Intrinsics.checkNotNull(cachedTemperature);
            String temperature = WeatherKt.formatTemperature(context, cachedTemperature);
            Integer weatherCode = this.getWeatherCode();
            Intrinsics.checkNotNull(weatherCode);
            Drawable icon = this.getWeatherIcon(weatherCode);
            callback.onWeatherLoaded(temperature, icon);
        } else {
            this.fetchWeatherByCity(name, callback);
        }

    }

    public final void fetchWeatherByCity(String city, WeatherProvider.WeatherCallback callback) {
        // enqueue runs the request asynchronously and later delivers either onResponse or
        // onFailure to the anonymous callback.
        retrofit.create(WeatherApi.class).getWeatherByCity(city, apiKey).enqueue(new Callback<WeatherResponse>() {
            @Override
            public void onResponse(Call<WeatherResponse> call, Response<WeatherResponse> response) {
                Intrinsics.checkNotNullParameter(call, StringDecoder.decode(-9734950138442L));
                Intrinsics.checkNotNullParameter(response, StringDecoder.decode(-9756424974922L));
                // Retrofit's body() is null for non-2xx responses, so those replies end with
                // onFinished here.
                WeatherResponse weatherResponse = response.body();
                if (weatherResponse != null) {
                    // The query, timestamp, temperature and code are written in this order, each
                    // with its own commit. The callback values are then read back from
                    // preferences, so the caller sees exactly what was stored. The code comes from
                    // the first entry of the weather list.
                    saveQuery(OwmWeatherProvider.this, city);
                    saveTimestamp(OwmWeatherProvider.this, System.currentTimeMillis());
                    saveTemperature(OwmWeatherProvider.this, weatherResponse.main.temp);
                    saveWeatherCode(OwmWeatherProvider.this, weatherResponse.weather.get(0).id);
                    WeatherProvider.WeatherCallback iconCallback = callback;
                    Context context = OwmWeatherProvider.this.context;
                    Double temperature = OwmWeatherProvider.this.getTemperature();
                    Intrinsics.checkNotNull(temperature);
                    String formattedTemperature = WeatherKt.formatTemperature(context, temperature);
                    Integer weatherCode = OwmWeatherProvider.this.getWeatherCode();
                    Intrinsics.checkNotNull(weatherCode);
                    iconCallback.onWeatherLoaded(formattedTemperature, OwmWeatherProvider.this.getWeatherIcon(weatherCode));
                } else {
                    callback.onFinished();
                }
            }

            @Override
            public void onFailure(Call<WeatherResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, StringDecoder.decode(-9795079680586L));
                Intrinsics.checkNotNullParameter(t, StringDecoder.decode(-9816554517066L));
                // Network errors end the request through onFinished, without calling onWeatherLoaded.
                callback.onFinished();
            }
        });
    }

    @Override
    public void getWeatherForLocation(final LatLon source, final WeatherProvider.WeatherCallback callback) {
        Intrinsics.checkNotNullParameter(source, StringDecoder.decode(-11663390454346L));
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(-11710635094602L));
        // Cached weather older than ten minutes is fetched again
        boolean weatherCacheExpired = System.currentTimeMillis() - this.getPreferences().getLong(StringDecoder.decode(-10237461312074L), 0L) > 600000;

        // Stored coordinates are decoded from raw bits. When none are stored, both read as 0.0, so
        // the comparison is against LatLon(0.0, 0.0), and equality goes through LatLon's equals.
        boolean sourceChanged = !Intrinsics.areEqual(source, new LatLon(Double.longBitsToDouble(this.getPreferences().getLong(StringDecoder.decode(-10589648630346L), 0L)), Double.longBitsToDouble(this.getPreferences().getLong(StringDecoder.decode(-10628303336010L), 0L))));

        String temperature;

        // This uses the same freshness rule as getWeatherForCity, with a change of coordinates in
        // place of a change of query.
        if (!weatherCacheExpired && !sourceChanged && this.getTemperature() != null && this.getWeatherCode() != null) {
            Context context = this.context;
            Double cachedTemperature = this.getTemperature();
            Intrinsics.checkNotNull(cachedTemperature);
            temperature = WeatherKt.formatTemperature(context, cachedTemperature);
            Integer weatherCode = this.getWeatherCode();
            Intrinsics.checkNotNull(weatherCode);
            Drawable icon = this.getWeatherIcon(weatherCode);
            callback.onWeatherLoaded(temperature, icon);
        } else {
            this.fetchWeatherByCoordinates(source, callback);
        }

    }

    public final void fetchWeatherByCoordinates(final LatLon source, final WeatherProvider.WeatherCallback callback) {
        this.retrofit.create(WeatherApi.class).getWeatherByCoordinates(source.lat, source.lon, apiKey).enqueue(new Callback<WeatherResponse>() {
            @Override
            public void onResponse(Call<WeatherResponse> call, Response<WeatherResponse> response) {
                Intrinsics.checkNotNullParameter(call, StringDecoder.decode(-9825144451658L));
                Intrinsics.checkNotNullParameter(response, StringDecoder.decode(-9846619288138L));
                // Non-2xx statuses are turned into an exception and routed to onFailure below,
                // which calls onFinished.
                if (response.isSuccessful()) {
                    WeatherResponse weatherResponse = response.body();
                    if (weatherResponse != null) {
                        // This follows the same write-then-read-back order as the city fetch, with
                        // the coordinates stored in place of the query, which this clears.
                        saveCoordinates(OwmWeatherProvider.this, source);
                        saveTimestamp(OwmWeatherProvider.this, System.currentTimeMillis());
                        saveTemperature(OwmWeatherProvider.this, weatherResponse.main.temp);
                        saveWeatherCode(OwmWeatherProvider.this, weatherResponse.weather.get(0).id);
                        Context context = OwmWeatherProvider.this.context;
                        Double temperature = OwmWeatherProvider.this.getTemperature();
                        Intrinsics.checkNotNull(temperature);
                        String formattedTemperature = WeatherKt.formatTemperature(context, temperature);
                        Integer weatherCode = OwmWeatherProvider.this.getWeatherCode();
                        Intrinsics.checkNotNull(weatherCode);
                        Drawable icon = OwmWeatherProvider.this.getWeatherIcon(weatherCode);
                        callback.onWeatherLoaded(formattedTemperature, icon);
                    }
                } else {
                    // The exception message carries the HTTP status code of the raw response;
                    // onFailure only checks the throwable for null before calling onFinished.
                    onFailure(call, new Exception(StringDecoder.decode(-9885273993802L) + response.raw().code() + " " + (WeatherResponse)response.body()));
                }
            }

            @Override
            public void onFailure(Call<WeatherResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, StringDecoder.decode(-9923928699466L));
                Intrinsics.checkNotNullParameter(t, StringDecoder.decode(-9945403535946L));
                callback.onFinished();
            }
        });
    }


    /**
     * Both endpoints share one path and differ only in their query parameters: q carries a city
     * name, lat and lon carry coordinates, and each request also sends appid.
     */
    public interface WeatherApi {
        @GET("/data/2.5/weather?")
        Call<WeatherResponse> getWeatherByCity(@Query("q") String city, @Query("appid") String apiKey);

        @GET("/data/2.5/weather?")
        Call<WeatherResponse> getWeatherByCoordinates(@Query("lat") double lat, @Query("lon") double lon, @Query("appid") String apiKey);

    }

    /**
     * Produces the value for the preferences Lazy; as an inner class it reads the enclosing
     * provider's context.
     */
    private final class PrefsSupplier extends Lambda<SharedPreferences>
            implements Function0<SharedPreferences> {
        public PrefsSupplier() {
            super(0);
        }

        @Override
        public final SharedPreferences invoke() {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. Every provider
            // instance opens the same name, so separate instances share one cache.
            return context.getSharedPreferences(StringDecoder.decode(-10220281442890L), 0);
        }
    }
}
