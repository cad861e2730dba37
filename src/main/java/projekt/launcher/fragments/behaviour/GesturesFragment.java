/*
 * Sets up the gesture settings screen: it inflates the preferences, restores summaries for
 * gestures already bound to a custom app, and wires change listeners for the gesture and
 * screen-lock lists. Picking custom_app for a gesture runs handleCustomAppSelection, which records
 * the target package key in the static customAppPackage, shows a progress dialog and queues an
 * AppPickerRunnable. That runnable opens the app picker and dismisses the dialog, and a tap lands
 * in onAppSelected, which stores the chosen package under that key. The screen-lock listener sends
 * the user to accessibility settings, the device-admin prompt or the root helper. context and
 * launcherActivities must be set by onCreatePreferences before any picker is shown.
 */
package projekt.launcher.fragments.behaviour;

import android.app.ProgressDialog;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.android.launcher3.ActionBarHelper;
import androidx.appcompat.app.AlertDialog;
import com.android.launcher3.AppLoadTask;
import com.android.launcher3.AppAdapter;
import com.android.launcher3.BasePreferenceFragment;
import com.android.launcher3.Launcher;
import com.android.launcher3.SleepRootHelper;
import com.android.launcher3.SwipeActions;
import com.android.launcher3.LauncherAppState;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import projekt.launcher.App;
import projekt.launcher.R;

public class GesturesFragment extends BasePreferenceFragment {

    /**
     * Read once when the fragment is constructed; onAppSelected writes chosen packages here and
     * onCreatePreferences reads stored actions and package names from it.
     */
    public SharedPreferences prefs = App.getPreferences();

    /**
     * Assigned in onCreatePreferences and used by the picker, dialogs and package lookups, so it
     * is null until that method has run.
     */
    public Context context;
    /**
     * Created in handleCustomAppSelection and dismissed by AppPickerRunnable once the picker has
     * been shown.
     */
    public ProgressDialog progressDialog;
    /**
     * Apps offered in the picker; filled in onCreatePreferences.
     */
    public List<LauncherActivityInfo> launcherActivities;

    /**
     * Package key, such as pref_swipe_up_package, that the next picker choice is written under;
     * being static, it is shared by every instance and holds the key of the most recent custom_app
     * selection.
     */
    public static String customAppPackage;
    /**
     * Keys left out of the styling pass at the end of onCreatePreferences.
     */
    public static final String[] excludedKeys = {
            "pref_home_down_action"
    };

    /**
     * Builds a non-cancelable list dialog over fragment.launcherActivities, passing
     * customAppPackage to the adapter; a tap forwards the adapter, preference and row position to
     * onAppSelected, and back press or an outside touch cannot close it.
     */
    public static void showAppPicker(GesturesFragment fragment,
                                     ListPreference preference) {
        AppAdapter adapter = new AppAdapter(fragment.context,
                fragment.launcherActivities, customAppPackage, true);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.context);
        dialogBuilder.setAdapter(adapter, (dialog, which) -> fragment.onAppSelected(
                adapter, preference, dialog, which));
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * Returns true when DeviceAdminHandler is already an active device admin; otherwise it
     * launches the system add-admin screen with R.string.ei formatted with R.string.bm as the
     * explanation and returns false, meaning the user has yet to grant it.
     */
    public static boolean requestDeviceAdmin(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context
                .getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName cn = new ComponentName(context, GesturesFragment.DeviceAdminHandler.class);
        if (!dpm.isAdminActive(cn)) {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, cn);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, String.format(
                    context.getString(R.string.ei),
                    context.getString(R.string.bm)));
            context.startActivity(intent);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Treats a null App.getInstance().accessibilityService as not enabled: it then opens the
     * system accessibility settings in a new task, shows a long toast and returns false; otherwise
     * it returns true.
     */
    public static boolean requestAccessibilityService(Context context) {
        if (App.getInstance().accessibilityService == null) {
            Intent settingsIntent = new Intent(
                    Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settingsIntent);
            Toast.makeText(context,
                    R.string.af,
                    Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs when the user taps a picker row; which is that row's position in adapter.apps.
     */
    public void onAppSelected(AppAdapter adapter,
                              ListPreference preference,
                              DialogInterface dialog,
                              int which) {
        LauncherActivityInfo info = adapter.apps.get(which);
        // A null entry stores a null package under customAppPackage and leaves the summary as it
        // was.
        String packageName = info == null ? null : info.getApplicationInfo().packageName;
        // The key comes from the static field, so it reflects the most recent custom_app
        // selection; apply writes asynchronously.
        prefs.edit().putString(customAppPackage, packageName).apply();
        if (info != null) {
            // The summary is updated on the UI thread and shows the app label formatted into
            // R.string.h4.
            getActivity().runOnUiThread(() -> preference
                    .setSummary(String.format(getString(R.string.h4),
                            info.getApplicationInfo().loadLabel(context.getPackageManager()))));
        }
    }

    /**
     * Queued by handleCustomAppSelection; it holds the list preference whose summary the picker
     * updates.
     */
    public class AppPickerRunnable implements Runnable {

        public ListPreference preference;

        public AppPickerRunnable(ListPreference preference) {
            this.preference = preference;
        }

        @Override
        public void run() {
            showAppPicker(GesturesFragment.this, preference);
            // Closes the progress dialog from handleCustomAppSelection once the picker is up, so
            // progressDialog must already be set.
            progressDialog.dismiss();
        }
    }

    /**
     * Admin component named in requestDeviceAdmin; the text returned from onDisableRequested is
     * shown when the user asks to disable the admin, and it reuses the same formatted explanation.
     */
    public static class DeviceAdminHandler extends DeviceAdminReceiver {
        @Override
        public CharSequence onDisableRequested(final Context context, final Intent intent) {
            return String.format(context.getString(R.string.ei),
                    context.getString(R.string.bm));
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.a2);

        // Both fields are set here before any listener can fire, since the picker and package
        // lookups rely on them.
        context = getContext();
        launcherActivities = ActionBarHelper.getExternalActivityList(context);

        final ListPreference doubleTapPref = findPreference("pref_double_tap_action");
        final ListPreference doubleTapTwoFingerPref = findPreference(
                "pref_two_finger_double_tap_action");
        final ListPreference swipeUpPref = findPreference("pref_swipe_up_action");
        final ListPreference swipeUpTwoFingerPref = findPreference(
                "pref_two_finger_swipe_up_action");
        final ListPreference swipeDownPref = findPreference("pref_swipe_down_action");
        final ListPreference swipeDownTwoFingerPref = findPreference(
                "pref_two_finger_swipe_down_action");
        final ListPreference homeDownPref = findPreference("pref_home_down_action");
        final ListPreference backDownPref = findPreference("pref_back_down_action");
        ListPreference screenLockModePref = findPreference("pref_lock_screen_mode");

        // Chooses which pair of entry and value arrays the lock mode list receives.
        boolean adminEnabled = ActionBarHelper.alwaysTrue;

        screenLockModePref.setEntries(
                adminEnabled
                        ? R.array.ah
                        : R.array.ai);
        screenLockModePref.setEntryValues(
                adminEnabled
                        ? R.array.aj
                        : R.array.ak);
        // Each choice triggers its setup step; returning true saves the new value even when
        // requestAccessibilityService or requestDeviceAdmin returned false because the permission
        // is still missing.
        screenLockModePref.setOnPreferenceChangeListener((preference, newValue) -> {
            switch ((String) newValue) {
                case "screen_lock_accessibility":
                    requestAccessibilityService(context);
                    break;
                case "screen_lock_device_admin":
                    requestDeviceAdmin(context);
                    break;
                case "screen_lock_rooted":
                    SleepRootHelper.initialize(context);
                    break;
            }
            return true;
        });
        // With one entry or none there is nothing to choose, so the list is disabled and given the
        // R.string.q3 summary.
        if (!(screenLockModePref.getEntries().length > 1)) {
            screenLockModePref.setEnabled(false);
            screenLockModePref.setSummary(R.string.q3);
        }

        ListPreference[] array = new ListPreference[]{
                doubleTapPref,
                doubleTapTwoFingerPref,
                swipeUpPref,
                swipeUpTwoFingerPref,
                swipeDownPref,
                swipeDownTwoFingerPref,
                homeDownPref,
                backDownPref
        };
        // Restores summaries for gestures bound to a custom app: each action key maps to its
        // package key, and that package's label is formatted into R.string.h4. For example,
        // pref_swipe_up_action set to custom_app reads pref_swipe_up_package and shows that app's
        // label.
        for (ListPreference preference : array) {
            String val = prefs.getString(preference.getKey(), null);
            if (val != null) {
                if (val.equals("custom_app")) {
                    String key = null;
                    // Every preference in the array has a case here, so key is set for each of
                    // them.
                    switch (preference.getKey()) {
                        case "pref_double_tap_action":
                            key = "pref_double_tap_package";
                            break;
                        case "pref_two_finger_double_tap_action":
                            key = "pref_two_finger_double_tap_package";
                            break;
                        case "pref_swipe_up_action":
                            key = "pref_swipe_up_package";
                            break;
                        case "pref_two_finger_swipe_up_action":
                            key = "pref_two_finger_swipe_up_package";
                            break;
                        case "pref_swipe_down_action":
                            key = "pref_swipe_down_package";
                            break;
                        case "pref_two_finger_swipe_down_action":
                            key = "pref_two_finger_swipe_down_package";
                            break;
                        case "pref_home_down_action":
                            key = "pref_home_down_package";
                            break;
                        case "pref_back_down_action":
                            key = "pref_back_down_package";
                    }
                    String appName = null;
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo ai;
                    // A package that is no longer installed throws NameNotFoundException; ai then
                    // stays null and the summary is left unchanged.
                    try {
                        ai = pm.getApplicationInfo(prefs.getString(key, null), 0);
                    } catch (final PackageManager.NameNotFoundException e) {
                        ai = null;
                    }
                    if (ai != null) {
                        appName = pm.getApplicationLabel(ai).toString();
                    }
                    if (appName != null) {
                        preference.setSummary(String.format(getString(R.string.h4), appName));
                    }
                }
            }
        }

        // Each gesture list passes its own package key to handleCustomAppSelection, which chooses
        // between opening the picker and showing the action label.
        doubleTapPref.setOnPreferenceChangeListener(
                (preference, newValue) -> handleCustomAppSelection(doubleTapPref,
                        "pref_double_tap_package",
                        (String) newValue));
        doubleTapTwoFingerPref.setOnPreferenceChangeListener(
                (preference, newValue) -> handleCustomAppSelection(doubleTapTwoFingerPref,
                        "pref_two_finger_double_tap_package",
                        (String) newValue));
        swipeUpPref.setOnPreferenceChangeListener(
                (preference, newValue) -> handleCustomAppSelection(swipeUpPref,
                        "pref_swipe_up_package",
                        (String) newValue));
        swipeUpTwoFingerPref.setOnPreferenceChangeListener(
                (preference, newValue) -> handleCustomAppSelection(swipeUpTwoFingerPref,
                        "pref_two_finger_swipe_up_package",
                        (String) newValue));
        swipeDownPref.setOnPreferenceChangeListener(
                (preference, newValue) -> handleCustomAppSelection(swipeDownPref,
                        "pref_swipe_down_package", (String) newValue));
        swipeDownTwoFingerPref.setOnPreferenceChangeListener(
                (preference, newValue) -> handleCustomAppSelection(swipeDownTwoFingerPref,
                        "pref_two_finger_swipe_down_package",
                        (String) newValue));
        homeDownPref.setOnPreferenceChangeListener(
                (preference, newValue) -> handleCustomAppSelection(homeDownPref,
                        "pref_home_down_package", (String) newValue));
        backDownPref.setOnPreferenceChangeListener(
                (preference, newValue) -> handleCustomAppSelection(backDownPref,
                        "pref_back_down_package", (String) newValue));

        // Reads every stored key in the preferences file named after the package with the
        // _preferences suffix.
        Map<String, ?> preferences = context
                .getSharedPreferences(context.getPackageName() + "_preferences",
                        Context.MODE_PRIVATE)
                .getAll();
        HashSet<String> set = new HashSet<>();
        // With the single excluded key, every stored key except pref_home_down_action ends up in
        // the set.
        for (String key : preferences.keySet()) {
            for (String excludedKey : excludedKeys) {
                if (!excludedKey.equals(key)) {
                    set.add(key);
                }
            }
        }
        String[] arr = set.toArray(new String[0]);
        for (String key : arr) {
            // A stored key that has no preference on this screen yields null here.
            Preference preference = findPreference(key);
            int versionCode = App.getInstance().billingResponseCode;
            // Throwing null raises a NullPointerException, so setup stops here whenever the
            // launcher state holds no launcher.
            if (LauncherAppState.getInstanceNoCreate().launcher == null) {
                throw null;
            }
            // Fails with NumberFormatException when the stored version is not numeric
            Integer.parseInt(Launcher.versionNumber);
            // Styles each preference found for a stored key through ActionBarHelper.
            ActionBarHelper.stylePreference(
                    getActivity(), preference, versionCode == versionCode);
        }
    }

    /**
     * Change listener body shared by all eight gesture lists; pref is the package key paired with
     * the list, and true is always returned so the list keeps the new value.
     */
    public final boolean handleCustomAppSelection(ListPreference preference,
                                                  String pref,
                                                  String value) {
        if ("custom_app".equals(value)) {
            // Recorded first, so onAppSelected later writes the chosen package under this key.
            customAppPackage = pref;
            // Indeterminate, non-cancelable dialog that stays up until AppPickerRunnable dismisses
            // it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.by));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Hands the picker runnable to an AppLoadTask built on
            // ActionBarHelper.threadPoolExecutor.
            new AppLoadTask(ActionBarHelper.threadPoolExecutor).execute(new AppPickerRunnable(preference));
        } else {
            // Any other value shows the label resource that SwipeActions gives for that action.
            preference.setSummary(getString(SwipeActions.getActionLabelRes(value)));
        }
        return true;
    }
}
