/*
 * Drives the integrations preference screen, which holds a minus-one screen toggle with its theme
 * list and entries for the external app with package ninja.sesame.app.edge. onCreate may show a
 * one-time prompt to make "sesame_search" the home-down action. onCreatePreferences inflates the
 * screen, stores the preferences in the public fields and attaches their click handlers. onResume
 * uses those fields to re-check which packages are enabled and then enables, disables or hides
 * entries to match. The fields must therefore be filled by onCreatePreferences before onResume
 * runs.
 */
package projekt.launcher.fragments.advanced;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.android.launcher3.ActionBarHelper;
import androidx.appcompat.app.AlertDialog;
import com.android.launcher3.BasePreferenceFragment;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherPreferences;

import projekt.launcher.App;
import projekt.launcher.R;

public class IntegrationsFragment extends BasePreferenceFragment {

    public SwitchPreference minusOneSwitch;
    public ListPreference minusOneThemeList;
    public Preference sesameInstallationPref;
    public Preference sesameConfigurationPref;
    public SwitchPreference sesameLongpressSwitch;
    public SwitchPreference sesameSearchSwitch;
    public SwitchPreference sesameWorkspaceSearchSwitch;

    /**
     * The value is stored whichever button index is passed; only the positive button is wired to
     * this method.
     */
    public static void setSesameSearchAsHomeDownAction(LauncherPreferences prefs, DialogInterface dialogInterface, int i) {
        prefs.setHomeDownButtonAction("sesame_search");
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        LauncherPreferences prefs = App.getContextHelper();
        // The prompt appears only when every condition holds: arguments exist,
        // key_preference_load_start is not set, first_run is true, screen lock is enabled, and the
        // action is not already "sesame_search". Calling equals on the literal keeps a null
        // current action from throwing.
        if (bundle != null &&
                !bundle.getBoolean("key_preference_load_start", false) &&
                bundle.getBoolean("first_run", false) &&
                ActionBarHelper.isScreenLockEnabled(getActivity()) &&
                !"sesame_search".equals(prefs.getHomeDownButtonAction())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.tk);
            builder.setMessage(R.string.tm);
            // A null listener means cancel just closes the dialog without changing anything.
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setPositiveButton(R.string.tl, (dialogInterface, i) ->
                    setSesameSearchAsHomeDownAction(prefs, dialogInterface, i));
            builder.create().show();
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        addPreferencesFromResource(R.xml.a7);
        minusOneSwitch = (SwitchPreference) findPreference("pref_enable_minus_one");
        minusOneThemeList = (ListPreference) findPreference("pref_minus_one_theme");
        sesameInstallationPref = findPreference("pref_sesame_installation");
        sesameConfigurationPref = findPreference("pref_sesame_configuration");
        sesameLongpressSwitch = (SwitchPreference) findPreference("pref_enable_sesame_longpress");
        sesameSearchSwitch = (SwitchPreference) findPreference("pref_enable_sesame_search");
        sesameWorkspaceSearchSwitch = (SwitchPreference) findPreference("pref_enable_sesame_workspace_search");

        // The market URI is tried first. If no activity can handle it, the handler falls back to
        // the web store page with the same package id. Returning false leaves the click unmarked
        // as handled.
        sesameInstallationPref.setOnPreferenceClickListener(preference -> {
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=ninja.sesame.app.edge"));
                startActivity(marketIntent);
            } catch (ActivityNotFoundException anfe) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=ninja.sesame.app.edge"));
                startActivity(browserIntent);
            }
            return false;
        });

        // Setting the package limits the intent to that app. If nothing handles it, the exception
        // is swallowed and the click does nothing.
        sesameConfigurationPref.setOnPreferenceClickListener(preference -> {
            try {
                Intent manageIntent = new Intent("ninja.sesame.app.action.CONFIG_INTEGRATION")
                        .setPackage("ninja.sesame.app.edge");
                startActivity(manageIntent);
            } catch (ActivityNotFoundException ignored) {}
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both checks run on every resume, so enabling or removing a package while away from the
        // screen is reflected when the user returns.
        boolean googleSearchAvailable = ActionBarHelper.isPackageEnabled(getActivity().getPackageManager(), Launcher.GOOGLE_APP_PACKAGE);
        boolean isSesameInstalled = ActionBarHelper.isPackageEnabled(getActivity().getPackageManager(),
                "ninja.sesame.app.edge");

        // Minus-one screen integration
        if (!googleSearchAvailable) {
            // The switch is forced off when the package is unavailable, so the theme list further
            // down also ends up disabled.
            minusOneSwitch.setChecked(false);
        }
        // The listener is swapped on each resume. Without the package, a change opens a dialog
        // offering the URL in R.string.hu and returns false, so the toggle keeps its value. With
        // the package, the new Boolean value directly enables or disables the theme list.
        minusOneSwitch.setOnPreferenceChangeListener(!googleSearchAvailable ? (preference, o) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.ht);
            builder.setMessage(R.string.hs);
            builder.setPositiveButton(R.string.hr, (dialogInterface, i) ->
                    startActivity(new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(getString(R.string.hu)))));
            builder.create().show();
            return false;
        } : ((preference, o) -> {
            minusOneThemeList.setEnabled((Boolean) o);
            return true;
        }));
        // The theme list is usable only when the package is available and the switch is on; for
        // example, available but unchecked gives disabled.
        minusOneThemeList.setEnabled(googleSearchAvailable && minusOneSwitch.isChecked());
        minusOneSwitch.setSummary(googleSearchAvailable ? R.string.n0 : R.string.n1);

        // Sesame Integration
        sesameInstallationPref.setVisible(!isSesameInstalled);
        // The installation entry is hidden once the package is installed, while this entry and the
        // three switches are enabled only when it is installed.
        sesameConfigurationPref.setEnabled(isSesameInstalled);
        sesameLongpressSwitch.setEnabled(isSesameInstalled);
        sesameSearchSwitch.setEnabled(isSesameInstalled);
        sesameWorkspaceSearchSwitch.setEnabled(isSesameInstalled);
    }
}
