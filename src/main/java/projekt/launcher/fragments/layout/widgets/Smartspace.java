/*
 * Builds the smartspace settings screen from an XML resource and wires each preference to its
 * handler. onCreatePreferences fills the shared fields (activity, calendarApps, calendarEvents,
 * calendarAppPref, temperatureUnitPref) that the later click handlers read, so it must run before
 * any of them. The weather location dialog saves its result through saveWeatherLocation. The
 * calendar app row shows a progress dialog, then hands a CalendarAppPicker to an AppLoadTask. That
 * picker shows the app list, dismisses the progress dialog and stores the choice through
 * onCalendarAppSelected. Time and date switches clear each other, and the event picker writes its
 * checked set on every tick.
 */
package projekt.launcher.fragments.layout.widgets;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.android.launcher3.ActionBarHelper;
import androidx.appcompat.app.AlertDialog;
import com.android.launcher3.AppAdapter;
import com.android.launcher3.QsbPreviewFragment;
import com.android.launcher3.AppLoadTask;
import com.android.launcher3.LauncherPreferences;
import com.android.launcher3.CalendarListSource;
import com.android.launcher3.SmartspacePermissionListener;
import com.android.launcher3.SmartspacePermissionListener2;
import com.android.launcher3.WeatherLocationDialogBinding;
import androidx.core.content.ContextCompat;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;

public class Smartspace extends QsbPreviewFragment {

    /**
     * Each write in this class goes through an editor on preferences.prefs and is committed at
     * once.
     */
    public final LauncherPreferences preferences = App.getContextHelper();

    /**
     * Set once in onCreatePreferences and read later by CalendarAppPicker to build the adapter.
     */
    public List<LauncherActivityInfo> calendarApps;
    public SettingsActivity activity;
    public Preference calendarAppPref;
    public ListPreference temperatureUnitPref;
    /**
     * Names filled once in onCreatePreferences; the event picker offers only these.
     */
    public HashSet<String> calendarEvents;
    /**
     * Replaced on every calendar app click; CalendarAppPicker dismisses whichever one is stored
     * when it runs.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle bundle) {
        // A fresh Bundle replaces null so the marker can still be put before calling super.
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Put before super.onCreate so the parent receives the marker in the same bundle.
        bundle.putString("bundle_extending_class", "class_smartspace");
        super.onCreate(bundle);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        // Must come first: every findPreference call below looks in the hierarchy loaded here.
        addPreferencesFromResource(R.xml.al);

        activity = (SettingsActivity) getActivity();
        calendarApps = ActionBarHelper.getCalendarApps(activity);

        temperatureUnitPref = findPreference("pref_temperature_unit");
        // Shows the stored unit rather than whatever default the XML gives.
        temperatureUnitPref.setValue(preferences.getTemperatureUnit());

        // Showing the time and showing the date exclude each other
        SwitchPreference showTime = findPreference("pref_smartspace_show_time");
        SwitchPreference showDate = findPreference("pref_smartspace_show_date");
        // Each handler clears the other switch, in the UI and in prefs, when the clicked one is
        // on.
        showTime.setOnPreferenceClickListener(pref -> onShowTimeChange(showTime, showDate, pref));
        showDate.setOnPreferenceClickListener(pref -> onShowDateChange(showDate, showTime, pref));

        SwitchPreference showWeather = findPreference("pref_smartspace_show_weather");
        Preference weatherLocation = findPreference("pref_smartspace_weather_location");
        // Returns true so the new value is kept; newValue is the switch's Boolean state.
        showWeather.setOnPreferenceChangeListener((pref, newValue) -> {
            temperatureUnitPref.setEnabled((boolean) newValue);
            weatherLocation.setEnabled((boolean) newValue);
            return true;
        });
        // The change listener fires only on later changes, so the dependents are matched to the
        // current state here.
        temperatureUnitPref.setEnabled(showWeather.isChecked());
        weatherLocation.setEnabled(showWeather.isChecked());
        weatherLocation.setOnPreferenceClickListener(this::showWeatherLocationDialog);

        var location = App.getContextHelper().prefs;
        // Auto location counts only when the flag is set and fine location permission is still
        // granted; if the permission is revoked, the summary falls back to the stored location
        // text.
        var autoLocation = location.getBoolean("pref_weather_location_auto", false)
                && ContextCompat.checkSelfPermission(App.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        weatherLocation.setSummary(autoLocation ? getString(R.string.uq)
                : preferences.getWeatherLocation());

        Preference calendarEventsPref = findPreference("pref_calendar_events");
        var dataSource = new CalendarListSource(activity);
        calendarEvents = dataSource.getCalendarNames();
        calendarEventsPref.setOnPreferenceClickListener(this::showCalendarEventPicker);

        SwitchPreference showEvents = findPreference("pref_smartspace_show_events");

        // Events cannot be shown while the smartspace is in the dock
        if (preferences.isSmartspaceInDock()) {
            showEvents.setVisible(false);
            showEvents.setChecked(false);
            showEvents.setSummary(R.string.ug);
        }

        var showEventsPerm = preferences.showSmartspaceEvents()
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;

        // Checked only when the stored flag is on and READ_CALENDAR is granted.
        showEvents.setChecked(showEventsPerm);

        // Returns false, so the framework neither applies nor saves newValue; after the permission
        // check, SmartspacePermissionListener2 gets the new value and the affected preferences.
        showEvents.setOnPreferenceChangeListener((pref, newValue) -> {
            Dexter.withContext(getContext())
                    .withPermission(Manifest.permission.READ_CALENDAR)
                    .withListener(new SmartspacePermissionListener2(this, showTime, newValue, showDate, dataSource, calendarEventsPref, showEvents))
                    .check();
            return false;
        });

        // Time and date are disabled while events are shown
        showTime.setEnabled(!showEvents.isChecked());
        showDate.setEnabled(!showEvents.isChecked());
        // An empty name set keeps the event picker disabled even with events on.
        calendarEventsPref.setEnabled(showEvents.isChecked() && calendarEvents.size() > 0);

        calendarAppPref = findPreference("pref_calendar_app");
        calendarAppPref.setOnPreferenceClickListener(pref -> {
            // Show a loading progress dialog until the app picker opens
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.by));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The task runs the picker once it is done
            var loadTask = new AppLoadTask(ActionBarHelper.threadPoolExecutor);
            // The picker runnable is handed to execute.
            loadTask.execute(new CalendarAppPicker());
            return true;
        });
        // Falls back to the same default label that onCalendarAppSelected stores for a null
        // package.
        String calendarAppName = preferences.prefs.getString("pref_calendar_app_name",
                preferences.context.getString(R.string.cw));
        calendarAppPref.setSummary(calendarAppName);
        // Passing this means the fragment must implement
        // SharedPreferences.OnSharedPreferenceChangeListener.
        LauncherPreferences.getPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
    }

    // Dialog for choosing between automatic and manual weather location
    public boolean showWeatherLocationDialog(Preference pref) {
        var binding = WeatherLocationDialogBinding.inflate(getLayoutInflater(), null, false);
        var autoLocation = App.getContextHelper().prefs.getBoolean("pref_weather_location_auto", false)
                && ContextCompat.checkSelfPermission(App.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        binding.autoLocationSwitch.setOnCheckedChangeListener((v, isChecked) -> {
            // isPressed separates user taps from setChecked calls made in code, so only a tap that
            // turns the switch on starts the permission request.
            if (isChecked && v.isPressed()) {
                var authSettings = new SmartspacePermissionListener(this, binding);
                Dexter.withContext(getContext())
                        .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .withListener(authSettings)
                        .check();
            } else {
                // The location field is only editable when auto location is off
                binding.autoLocationSwitch.setChecked(isChecked);

                binding.manualLocationRadio.setChecked(!isChecked);
                binding.locationEdit.setEnabled(!isChecked);
            }
        });

        binding.manualLocationRadio.setOnCheckedChangeListener((v, isChecked) -> {
            // Without the isPressed check, this listener and the switch's else branch would keep
            // setting each other.
            if (v.isPressed()) {
                // Keep the auto location switch opposite to the manual option
                binding.autoLocationSwitch.setChecked(!isChecked);
            }

            binding.locationEdit.setEnabled(isChecked);
        });

        // Set after the listeners are attached so they also adjust the field. Example:
        // autoLocation true turns the switch on; the unpressed else branch unchecks the radio and
        // disables locationEdit.
        binding.autoLocationSwitch.setChecked(autoLocation);
        binding.manualLocationRadio.setChecked(!autoLocation);
        binding.locationEdit.setText(preferences.getWeatherLocation());

        var builder = new AlertDialog.Builder(getContext());
        builder.setView(binding.getRoot());
        builder.setTitle(R.string.we);
        builder.setPositiveButton(android.R.string.ok, (dialog, w) -> saveWeatherLocation(binding, pref, dialog, w));
        builder.setNegativeButton(android.R.string.cancel, (dialog, w) -> dialog.cancel());
        builder.show();

        // Returns false, so the click is not reported as handled.
        return false;
    }

    public void saveWeatherLocation(WeatherLocationDialogBinding binding, Preference pref, DialogInterface dialog, int w) {
        // The typed location is saved even when auto is chosen, so it is kept for later manual
        // use.
        var autoLocation = binding.autoLocationSwitch.isChecked();

        SharedPreferences.Editor editor = preferences.prefs.edit();
        editor.putBoolean("pref_weather_location_auto", autoLocation);
        editor.commit();
        SharedPreferences.Editor locationEditor = preferences.prefs.edit();
        locationEditor.putString("pref_weather_owm_location", binding.locationEdit.getText().toString());
        locationEditor.commit();

        // Uses the switch state without rechecking the permission, unlike the check in
        // onCreatePreferences.
        pref.setSummary(autoLocation ? getString(R.string.uq) : binding.locationEdit.getText().toString());
    }

    public class CalendarAppPicker implements Runnable {
        @Override
        public void run() {
            // Reads the fields at run time, so it sees the values set in onCreatePreferences.
            var pref = calendarAppPref;
            var activity = Smartspace.this.activity;
            var adapter = new AppAdapter(activity, calendarApps, "pref_calendar_app", true);
            var builder = new AlertDialog.Builder(activity);
            builder.setAdapter(adapter, (dialog, item) -> onCalendarAppSelected(adapter, pref, dialog, item));
            builder.show();
            // The progress dialog stays up until the picker is shown.
            progressDialog.dismiss();
        }
    }

    public void onCalendarAppSelected(AppAdapter adapter, Preference pref,
                                       DialogInterface dialog, int item) {
        var calendarApp = adapter.apps.get(item);
        // A null entry in adapter.apps yields a null package and the default label. Passing null
        // to putString is the same as removing the key.
        var packageName = calendarApp == null ? null : calendarApp.getApplicationInfo().packageName;
        var label = packageName == null ? getString(R.string.cw) : calendarApp.getLabel().toString();
        SharedPreferences.Editor editor = preferences.prefs.edit();
        editor.putString("pref_calendar_app", packageName);
        editor.commit();
        SharedPreferences.Editor nameEditor = preferences.prefs.edit();
        nameEditor.putString("pref_calendar_app_name", label);
        nameEditor.commit();
        // Posted to the UI thread so the summary is updated there.
        activity.runOnUiThread(() -> pref.setSummary(label));
    }

    public boolean showCalendarEventPicker(Preference pref) {
        var tmp = new ArrayList<String>();
        // Null names are skipped so the dialog array holds only real labels.
        for (var key : calendarEvents) {
            if (key != null) tmp.add(key);
        }

        var keys = tmp.toArray(new String[tmp.size()]);
        // A copy: the preferences' own set, changed in place, would equal what is put back, and
        // nothing would be written.
        var enabledEvents = new HashSet<>(preferences.getCalendarEventsValues());

        // Parallel to keys. Example: keys [Work, Home] with enabled set {Home} gives [false,
        // true].
        var values = new boolean[keys.length];
        for (int i = 0; i < keys.length; i++) {
            values[i] = enabledEvents.contains(keys[i]);
        }

        var builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.ui));
        builder.setMultiChoiceItems(keys, values, (dialog, i, isChecked) -> onCalendarEventChecked(enabledEvents, keys, dialog, i, isChecked));
        builder.setPositiveButton(android.R.string.ok, (dialog, w) -> dialog.dismiss());
        builder.create();
        builder.show();

        return false;
    }

    public void onCalendarEventChecked(Set<String> enabledEvents, String[] keys,
                                        DialogInterface dialog, int i, boolean isChecked) {
        // Every tick writes the whole set at once; the OK button only dismisses the dialog.
        if (isChecked) enabledEvents.add(keys[i]);
        else enabledEvents.remove(keys[i]);
        SharedPreferences.Editor editor = preferences.prefs.edit();
        editor.putStringSet("pref_calendar_events_values", enabledEvents);
        editor.commit();
    }

    public boolean onShowTimeChange(SwitchPreference showTime, SwitchPreference showDate, Preference pref) {
        // Example: turning time on while date is on unchecks date and stores false for it; turning
        // time off changes nothing. Returns false, so the click is not consumed.
        if (showTime.isChecked()) {
            showDate.setChecked(false);
            SharedPreferences.Editor editor = preferences.prefs.edit();
            editor.putBoolean("pref_smartspace_show_date", false);
            editor.commit();
        }
        return false;
    }

    public boolean onShowDateChange(SwitchPreference showDate, SwitchPreference showTime, Preference pref) {
        // Mirror of onShowTimeChange: an enabled date clears time in the UI and in prefs.
        if (showDate.isChecked()) {
            showTime.setChecked(false);
            SharedPreferences.Editor editor = preferences.prefs.edit();
            editor.putBoolean("pref_smartspace_show_time", false);
            editor.commit();
        }
        return false;
    }
}
