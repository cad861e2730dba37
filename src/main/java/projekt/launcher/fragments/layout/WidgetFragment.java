/*
 * Builds the launcher's widget settings screen from a preference resource and keeps its switches
 * consistent. The dock and workspace search bars exclude each other and their matching smartspace
 * switches, and the two smartspace switches exclude each other. Enabled states are first computed
 * from the stored checked values, then each switch's click listener recomputes the states it
 * affects. Two plain preferences open further screens through the navigation controller, and each
 * is enabled only while some search bar or some smartspace is on.
 */
package projekt.launcher.fragments.layout;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.BasePreferenceFragment;
import androidx.fragment.app.FragmentActivity;
import com.android.launcher3.ResultCodes;
import com.android.launcher3.LauncherPreferences;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * Preference fragment whose whole setup happens in onCreatePreferences; it keeps no state beyond
 * the preference objects captured by its listeners.
 */
public class WidgetFragment extends BasePreferenceFragment {

    /**
     * Keys of the preferences that the final loop passes to ActionBarHelper.stylePreference;
     * public and static so it can be read without an instance.
     */
    public static final String[] smartspacePreferenceKeys = new String[]{
            "pref_smartspace",
            "google_smartspace",
            "pref_show_smartspace_in_dock"
    };

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        addPreferencesFromResource(R.xml.aj);
        // Shared launcher preferences, used only by the dock smartspace listener to write a value
        // directly.
        LauncherPreferences launcherPreferences = App.getContextHelper();

        SwitchPreference smartspacePref = (SwitchPreference) findPreference("pref_smartspace");
        SwitchPreference workspacePref = (SwitchPreference) findPreference("pref_show_workspace_search_bar");
        SwitchPreference dockPref = (SwitchPreference) findPreference("pref_show_dock_search_bar");
        SwitchPreference dockSmartspacePref = (SwitchPreference) findPreference("pref_show_smartspace_in_dock");
        SwitchPreference drawerPref = (SwitchPreference) findPreference("pref_show_drawer_search_bar");
        Preference qsbPref = findPreference("google_qsb");
        Preference searchPref = findPreference("google_smartspace");

        // A switch is disabled while any switch it excludes is checked; for example, with the dock
        // search bar on and everything else off, the dock smartspace and workspace search bar
        // become disabled while the workspace smartspace stays enabled.
        dockPref.setEnabled(!dockSmartspacePref.isChecked() && !workspacePref.isChecked());
        dockSmartspacePref.setEnabled(!dockPref.isChecked() && !smartspacePref.isChecked());
        smartspacePref.setEnabled(!dockSmartspacePref.isChecked() && !workspacePref.isChecked());
        workspacePref.setEnabled(!smartspacePref.isChecked() && !dockPref.isChecked());
        // The search settings entry needs at least one of the three search bars on, and the
        // smartspace settings entry needs at least one smartspace on.
        qsbPref.setEnabled(workspacePref.isChecked() || dockPref.isChecked() || drawerPref.isChecked());
        searchPref.setEnabled(dockSmartspacePref.isChecked() || smartspacePref.isChecked());

        // Preference click listeners run after a switch has toggled, so isChecked reads the new
        // value here; this listener and the drawer, smartspace and workspace ones refresh just the
        // rules that read the clicked switch, and returning true marks the click handled.
        dockPref.setOnPreferenceClickListener(preference -> {
            dockSmartspacePref.setEnabled(!dockPref.isChecked() && !smartspacePref.isChecked());
            workspacePref.setEnabled(!smartspacePref.isChecked() && !dockPref.isChecked());
            qsbPref.setEnabled(workspacePref.isChecked() || dockPref.isChecked() || drawerPref.isChecked());
            return true;
        });

        drawerPref.setOnPreferenceClickListener(preference -> {
            qsbPref.setEnabled(workspacePref.isChecked() || dockPref.isChecked() || drawerPref.isChecked());
            return true;
        });

        // Unlike the other switch listeners, this one recomputes all four exclusive switches and
        // the smartspace entry before writing the stored value.
        dockSmartspacePref.setOnPreferenceClickListener(preference -> {
            dockPref.setEnabled(!dockSmartspacePref.isChecked() && !workspacePref.isChecked());
            dockSmartspacePref.setEnabled(!dockPref.isChecked() && !smartspacePref.isChecked());
            smartspacePref.setEnabled(!dockSmartspacePref.isChecked() && !workspacePref.isChecked());
            workspacePref.setEnabled(!smartspacePref.isChecked() && !dockPref.isChecked());
            searchPref.setEnabled(dockSmartspacePref.isChecked() || smartspacePref.isChecked());

            // Toggling the dock smartspace always switches the workspace smartspace off
            SharedPreferences.Editor editor = launcherPreferences.prefs.edit();
            editor.putBoolean("pref_smartspace", false);
            // commit writes synchronously, so the stored value is updated before the listener
            // returns.
            editor.commit();
            return true;
        });

        smartspacePref.setOnPreferenceClickListener(preference -> {
            dockSmartspacePref.setEnabled(!dockPref.isChecked() && !smartspacePref.isChecked());
            workspacePref.setEnabled(!smartspacePref.isChecked() && !dockPref.isChecked());
            searchPref.setEnabled(dockSmartspacePref.isChecked() || smartspacePref.isChecked());
            return true;
        });

        workspacePref.setOnPreferenceClickListener(preference -> {
            smartspacePref.setEnabled(!dockSmartspacePref.isChecked() && !workspacePref.isChecked());
            dockPref.setEnabled(!dockSmartspacePref.isChecked() && !workspacePref.isChecked());
            qsbPref.setEnabled(workspacePref.isChecked() || dockPref.isChecked() || drawerPref.isChecked());
            return true;
        });

        // Returning false leaves the click unconsumed after navigating to R.id.c0, letting the
        // framework continue its default click handling; the smartspace entry below does the same
        // with R.id.c1.
        qsbPref.setOnPreferenceClickListener(preference -> {
            NavHostFragment.findNavController(this)
                    .navigate(R.id.c0);
            return false;
        });

        searchPref.setOnPreferenceClickListener(preference -> {
            NavHostFragment.findNavController(this)
                    .navigate(R.id.c1);
            return false;
        });

        // Each key is looked up again and styled with the hosting activity; requireActivity throws
        // if the fragment is not attached.
        for (String key : smartspacePreferenceKeys) {
            Preference keyPref = findPreference(key);
            FragmentActivity launcher = requireActivity();
            int level = App.getInstance().billingResponseCode;
            if (App.getInstance() == null) {
                throw new NullPointerException();
            }
            Integer.parseInt(ResultCodes.expectedCode);
            ActionBarHelper.stylePreference(launcher,
                    keyPref,
                    level == level);
        }
    }
}
