package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.launcher3.LatLon;
import com.android.launcher3.popup.PopupContainerWithArrow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.utils.weather.OwmWeatherProvider;
import projekt.launcher.views.smartspace.SmartspaceView;

@RunWith(RobolectricTestRunner.class)
public class SmartspaceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        App.getPreferences().edit().putBoolean("pref_smartspace", true).commit();
    }

    private static SmartspaceView smartspace(ProjektLauncher launcher) {
        return launcher.smartspaceView;
    }

    private static boolean sameIcon(Drawable shown, int resId) {
        return shown.getConstantState() == RuntimeEnvironment.getApplication().getDrawable(resId).getConstantState();
    }

    @Test
    public void homeScreenShowsTodaysDateOrTheTime() {
        ProjektLauncher launcher = TestApps.startLauncher().get();
        assertSame(launcher.smartspaceWorkspace, smartspace(launcher).getParent());
        String date = ((TextView) smartspace(launcher).findViewById(R.id.dw)).getText().toString();
        String day = new SimpleDateFormat("d", Locale.getDefault()).format(new Date());
        String weekday = new SimpleDateFormat("EEE", Locale.getDefault()).format(new Date());
        assertTrue(date, date.contains(day) && date.contains(weekday));
    }

    @Test
    public void showTimeShowsTheTimeInstead() {
        ProjektLauncher launcher = TestApps.startLauncher().get();
        App.getPreferences().edit().putBoolean("pref_smartspace_show_time", true).commit();
        shadowOf(Looper.getMainLooper()).idle();
        String time = ((TextView) smartspace(launcher).findViewById(R.id.dw)).getText().toString();
        assertTrue(time, time.matches("\\d{1,2}:\\d{2}(.[AP]M)?"));
    }

    @Test
    public void nextCalendarEventIsShownAfterTheNextTickWithTheWeather() {
        Robolectric.setupContentProvider(TestCalendarProvider.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        App.getPreferences().edit().putBoolean("pref_smartspace_show_events", true)
                .putBoolean("pref_smartspace_show_weather", true)
                .putString("pref_weather_owm_location", "Oslo")
                .putString("pref_temperature_unit", "use_kelvin").commit();
        OwmWeatherProvider provider = new OwmWeatherProvider(app);
        OwmWeatherProvider.saveQuery(provider, "Oslo");
        OwmWeatherProvider.saveTimestamp(provider, System.currentTimeMillis());
        OwmWeatherProvider.saveTemperature(provider, 270.5);
        OwmWeatherProvider.saveWeatherCode(provider, 601);
        ProjektLauncher launcher = TestApps.startLauncher().get();
        assertTrue(smartspace(launcher).findViewById(R.id.dw) != null);

        long start = System.currentTimeMillis() + 3600_000L;
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, "Dentist");
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, start + 1800_000L);
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();

        SmartspaceView view = smartspace(launcher);
        assertEquals("Dentist", ((TextView) view.findViewById(R.id.oz)).getText().toString());
        SimpleDateFormat format = new SimpleDateFormat(android.text.format.DateFormat.is24HourFormat(app)
                ? android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "Hm")
                : android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "hm"), Locale.getDefault());
        assertEquals(format.format(start) + " - " + format.format(start + 1800_000L),
                ((TextView) view.findViewById(R.id.nm)).getText().toString());
        assertNull(view.findViewById(R.id.dw));
        // The weather moves beside the event's time
        assertEquals("270 K", ((TextView) view.findViewById(R.id.np)).getText().toString());
        assertTrue(sameIcon(((ImageView) view.findViewById(R.id.no)).getDrawable(), R.drawable.ic_weather_snowy));
    }

    /** Events ({title, calendar}) an hour on, ten minutes apart, with only the Work calendar chosen. */
    private void calendarEvents(String[][] events) {
        Robolectric.setupContentProvider(TestCalendarProvider.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        App.getPreferences().edit().putBoolean("pref_smartspace_show_events", true)
                .putStringSet("pref_calendar_events_values", Collections.singleton("Work")).commit();
        long start = System.currentTimeMillis() + 3600_000L;
        for (String[] event : events) {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.TITLE, event[0]);
            values.put(CalendarContract.Instances.CALENDAR_DISPLAY_NAME, event[1]);
            values.put(CalendarContract.Events.DTSTART, start);
            values.put(CalendarContract.Events.DTEND, start + 1800_000L);
            start += 600_000L;
            app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        }
    }

    @Test
    public void onlyTheChosenCalendarsEventsAreShown() {
        calendarEvents(new String[][]{{"Dentist", "Personal"}, {"Review", "Work"}});
        ProjektLauncher launcher = TestApps.startLauncher().get();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Review", ((TextView) smartspace(launcher).findViewById(R.id.oz)).getText().toString());
    }

    @Test
    public void cachedWeatherIsShownInTheChosenUnitWithItsIcon() {
        App.getPreferences().edit().putBoolean("pref_smartspace_show_weather", true)
                .putString("pref_weather_owm_location", "Berlin")
                .putString("pref_temperature_unit", "use_fahrenheit").commit();
        OwmWeatherProvider provider = new OwmWeatherProvider(app);
        OwmWeatherProvider.saveQuery(provider, "Berlin");
        OwmWeatherProvider.saveTimestamp(provider, System.currentTimeMillis());
        OwmWeatherProvider.saveTemperature(provider, 293.15);
        OwmWeatherProvider.saveWeatherCode(provider, 500);

        ProjektLauncher launcher = TestApps.startLauncher().get();
        SmartspaceView view = smartspace(launcher);
        assertEquals("68°F", ((TextView) view.findViewById(R.id.p2)).getText().toString());
        assertTrue(sameIcon(((ImageView) view.findViewById(R.id.p1)).getDrawable(), R.drawable.ic_weather_rainy));
        assertTrue(view.findViewById(R.id.p0).isShown());
    }

    @Test
    public void theSmartspaceGoesWhereThePreferencesSay() {
        ProjektLauncher launcher = TestApps.startLauncher().get();
        App.getPreferences().edit().putBoolean("pref_smartspace", false).commit();
        assertNull(launcher.smartspaceView);
        assertEquals(0, launcher.smartspaceWorkspace.getChildCount());

        App.getPreferences().edit().putBoolean("pref_show_smartspace_in_dock", true).commit();
        assertSame(launcher.smartspaceDock, smartspace(launcher).getParent());
    }

    @Test
    public void weatherAtTheDeviceLocationComesFromTheCache() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        App.getPreferences().edit().putBoolean("pref_smartspace_show_weather", true)
                .putBoolean("pref_weather_location_auto", true)
                .putString("pref_temperature_unit", "use_celsius").commit();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.52);
        here.setLongitude(13.40);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(here);
        OwmWeatherProvider provider = new OwmWeatherProvider(app);
        OwmWeatherProvider.saveCoordinates(provider, new LatLon(52.52, 13.40));
        OwmWeatherProvider.saveTimestamp(provider, System.currentTimeMillis());
        OwmWeatherProvider.saveTemperature(provider, 275.65);
        OwmWeatherProvider.saveWeatherCode(provider, 800);

        SmartspaceView view = smartspace(TestApps.startLauncher().get());
        assertEquals("2°C", ((TextView) view.findViewById(R.id.p2)).getText().toString());
        assertTrue(sameIcon(((ImageView) view.findViewById(R.id.p1)).getDrawable(), R.drawable.ic_weather_clear));
    }

    @Test
    public void aClickOpensTheCalendarAndALongPressOffersTheSettings() {
        App.getPreferences().edit().putString("pref_calendar_app", "com.example.calendar").commit();
        ProjektLauncher launcher = TestApps.startLauncher().get();
        SmartspaceView view = smartspace(launcher);
        view.findViewById(R.id.dw).performClick();
        Intent calendar = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, calendar.getAction());
        assertEquals("com.example.calendar", calendar.getPackage());
        assertTrue(calendar.getData().toString().startsWith("content://com.android.calendar/time/"));

        assertTrue(view.performLongClick());
        PopupContainerWithArrow popup = PopupContainerWithArrow.getOpen(launcher);
        assertEquals(app.getString(R.string.smartspace_settings), ((TextView) popup.getChildAt(0)).getText().toString());
        popup.getChildAt(0).performClick();
        assertNull(PopupContainerWithArrow.getOpen(launcher));
        assertEquals("projekt.launcher.activities.SettingsActivity",
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCalendarChosenOnTheSmartspacePageIsWhatARestartReads() {
        calendarEvents(new String[][]{{"Review", "Work"}, {"Review", "Personal"}});
        SettingsActivity settings = SettingsTest.openSettings(TestApps.startLauncher().get());
        SettingsTest.tap(settings, "py");
        SettingsTest.tap(settings, "google_smartspace").findPreference("pref_calendar_events").performClick();
        ListView calendars = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < calendars.getCount(); i++) {
            if (calendars.getItemAtPosition(i).equals("Personal")) {
                calendars.performItemClick(null, i, i);
            }
        }

        // A restart reads the preferences' file anew
        Object file = ReflectionHelpers.callConstructor(ReflectionHelpers.loadClass(
                        getClass().getClassLoader(), "android.app.SharedPreferencesImpl"),
                ClassParameter.from(File.class, app.getSharedPreferencesPath("projekt.launcher_preferences")),
                ClassParameter.from(int.class, 0));
        assertEquals(new HashSet<>(Arrays.asList("Work", "Personal")),
                ((SharedPreferences) file).getStringSet("pref_calendar_events_values", null));
    }
}
