package projekt.launcher.fragments.layout;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.BasePreferenceFragment;
import com.android.launcher3.ConfigHolder;
import com.android.launcher3.LauncherActivity;
import com.android.launcher3.LauncherPreferences;

import projekt.launcher.App;
import projekt.launcher.R;

public class WidgetFragment extends BasePreferenceFragment {

    public static final String[] smartspacePreferenceKeys = new String[]{
            "pref_smartspace",
            "google_smartspace",
            "pref_show_smartspace_in_dock"
    };

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        addPreferencesFromResource(R.xml.aj);
        LauncherPreferences launcherPreferences = App.getLauncherPreferences();

        SwitchPreference smartspacePref = (SwitchPreference) findPreference("pref_smartspace");
        SwitchPreference workspacePref = (SwitchPreference) findPreference("pref_show_workspace_search_bar");
        SwitchPreference dockPref = (SwitchPreference) findPreference("pref_show_dock_search_bar");
        SwitchPreference dockSmartspacePref = (SwitchPreference) findPreference("pref_show_smartspace_in_dock");
        SwitchPreference drawerPref = (SwitchPreference) findPreference("pref_show_drawer_search_bar");
        Preference qsbPref = findPreference("google_qsb");
        Preference searchPref = findPreference("google_smartspace");

        // Each switch gets the negation of the two switches it conflicts with: dock search bar
        // with dock smartspace and workspace search bar, dock smartspace with dock search bar and
        // workspace smartspace. For example, a checked workspace search bar passes false for both
        // the dock search bar and the workspace smartspace.
        dockPref.k6hY6HOuIGRCubFhvoY8T0(!dockSmartspacePref.mChecked && !workspacePref.mChecked);
        dockSmartspacePref.k6hY6HOuIGRCubFhvoY8T0(!dockPref.mChecked && !smartspacePref.mChecked);
        smartspacePref.k6hY6HOuIGRCubFhvoY8T0(!dockSmartspacePref.mChecked && !workspacePref.mChecked);
        workspacePref.k6hY6HOuIGRCubFhvoY8T0(!smartspacePref.mChecked && !dockPref.mChecked);
        // The qsb entry gets true while any of the three search bars is on, and the smartspace
        // entry gets true while either smartspace is on.
        qsbPref.k6hY6HOuIGRCubFhvoY8T0(workspacePref.mChecked || dockPref.mChecked || drawerPref.mChecked);
        searchPref.k6hY6HOuIGRCubFhvoY8T0(dockSmartspacePref.mChecked || smartspacePref.mChecked);

        // Listeners read mChecked when clicked and recompute only the entries that depend on the
        // clicked switch. Returning true marks the click as handled.
        dockPref.mOnClickListener = preference -> {
            dockSmartspacePref.k6hY6HOuIGRCubFhvoY8T0(!dockPref.mChecked && !smartspacePref.mChecked);
            workspacePref.k6hY6HOuIGRCubFhvoY8T0(!smartspacePref.mChecked && !dockPref.mChecked);
            qsbPref.k6hY6HOuIGRCubFhvoY8T0(workspacePref.mChecked || dockPref.mChecked || drawerPref.mChecked);
            return true;
        };

        drawerPref.mOnClickListener = preference -> {
            qsbPref.k6hY6HOuIGRCubFhvoY8T0(workspacePref.mChecked || dockPref.mChecked || drawerPref.mChecked);
            return true;
        };

        // All four conflicting switches are recomputed here, because the dock smartspace takes
        // part in both groups.
        dockSmartspacePref.mOnClickListener = preference -> {
            dockPref.k6hY6HOuIGRCubFhvoY8T0(!dockSmartspacePref.mChecked && !workspacePref.mChecked);
            dockSmartspacePref.k6hY6HOuIGRCubFhvoY8T0(!dockPref.mChecked && !smartspacePref.mChecked);
            smartspacePref.k6hY6HOuIGRCubFhvoY8T0(!dockSmartspacePref.mChecked && !workspacePref.mChecked);
            workspacePref.k6hY6HOuIGRCubFhvoY8T0(!smartspacePref.mChecked && !dockPref.mChecked);
            searchPref.k6hY6HOuIGRCubFhvoY8T0(dockSmartspacePref.mChecked || smartspacePref.mChecked);

            // Toggling the dock smartspace always switches the workspace smartspace off
            SharedPreferences.Editor editor = launcherPreferences.prefs.edit();
            editor.putBoolean("pref_smartspace", false);
            // commit writes synchronously, so the false value is stored before the listener
            // returns.
            editor.commit();
            return true;
        };

        smartspacePref.mOnClickListener = preference -> {
            dockSmartspacePref.k6hY6HOuIGRCubFhvoY8T0(!dockPref.mChecked && !smartspacePref.mChecked);
            workspacePref.k6hY6HOuIGRCubFhvoY8T0(!smartspacePref.mChecked && !dockPref.mChecked);
            searchPref.k6hY6HOuIGRCubFhvoY8T0(dockSmartspacePref.mChecked || smartspacePref.mChecked);
            return true;
        };

        workspacePref.mOnClickListener = preference -> {
            smartspacePref.k6hY6HOuIGRCubFhvoY8T0(!dockSmartspacePref.mChecked && !workspacePref.mChecked);
            dockPref.k6hY6HOuIGRCubFhvoY8T0(!dockSmartspacePref.mChecked && !workspacePref.mChecked);
            qsbPref.k6hY6HOuIGRCubFhvoY8T0(workspacePref.mChecked || dockPref.mChecked || drawerPref.mChecked);
            return true;
        };

        // Returning false after navigating leaves the click unhandled by this listener.
        qsbPref.mOnClickListener = preference -> {
            NavHostFragment.findNavController(this)
                    .navigate(R.id.c0);
            return false;
        };

        searchPref.mOnClickListener = preference -> {
            NavHostFragment.findNavController(this)
                    .navigate(R.id.c1);
            return false;
        };

        // Runs once per smartspace key, passing each key's preference to
        // getWorkspaceQsbColorOrTheme.
        for (String key : smartspacePreferenceKeys) {
            Preference keyPref = findPreference(key);
            LauncherActivity launcher = getLauncher();
            int level = ActionBarHelper.getLevel();
            // This throws NullPointerException before config is read when ConfigHolder.instance is
            // null.
            if (ConfigHolder.instance == null) {
                throw new NullPointerException();
            }
            // The parsed result is discarded, but a non-numeric ConfigHolder.value throws
            // NumberFormatException and stops the loop.
            Integer.parseInt(ConfigHolder.value);
            ActionBarHelper.getWorkspaceQsbColorOrTheme(launcher,
                    keyPref,
                    level == level);
        }
    }
}
