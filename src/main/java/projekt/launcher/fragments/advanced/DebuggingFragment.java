package projekt.launcher.fragments.advanced;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.AlertDialogs;
import com.android.launcher3.BaseSettingsFragment;
import com.android.launcher3.LauncherAppState;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * Settings screen whose actions reset launcher state and then restart the process so the cleared
 * state is reloaded.
 */
public class DebuggingFragment extends BaseSettingsFragment {

    public static boolean restartLauncher(Preference preference) {
        ActionBarHelper.restartProcess();
        return true;
    }

    /**
     * Resets the workspace before restarting, so the reset takes effect on the next start.
     */
    public static void resetHomescreen(LauncherAppState app, DialogInterface dialogInterface, int i) {
        app.getModel().resetWorkspace();
        ActionBarHelper.restartProcess();
    }

    public boolean showResetHomescreenDialog(Preference preference) {
        // The no-create lookup means the dialog appears only when the launcher app state already
        // exists; otherwise the click is still consumed.
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        if (app != null) {
            AlertDialogs.Builder builder = new AlertDialogs.Builder(getActivity());
            builder.setMessage(R.string.jd);
            builder.setPositiveButton(R.string.sq, (dialogInterface, i) ->
                    resetHomescreen(app, dialogInterface, i));
            builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {});
            builder.show();
        }
        return true;
    }

    public void resetConfiguration(DialogInterface dialogInterface, int i) {
        SharedPreferences prefs = App.getDefaultPreferences();
        // Clearing first and then writing the flag keeps pref_first_start false after the wipe, so
        // the restarted launcher does not treat this as a first start.
        prefs.edit().clear().commit();
        prefs.edit().putBoolean("pref_first_start", false).commit();
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        // Without a running app instance neither the icon cache is cleared nor the process
        // restarted, though the preferences are already wiped.
        if (app != null) {
            app.getIconCache().clear();
            ActionBarHelper.restartProcess();
        }
    }

    public boolean resetIconCache(Preference preference) {
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        if (app != null) {
            app.getIconCache().clear();
            ActionBarHelper.restartProcess();
        }
        return true;
    }

    /**
     * The listeners commit preferences synchronously, so the result is on disk before the restart
     * that follows.
     */
    @SuppressLint("ApplySharedPref")
    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        addPreferencesFromResource(R.xml.h);

        findPreference("restart_launcher").setOnPreferenceClickListener(DebuggingFragment::restartLauncher);

        findPreference("reset_configuration").setOnPreferenceClickListener(preference -> {
            AlertDialogs.Builder builder = new AlertDialogs.Builder(getActivity());
            builder.setMessage(R.string.dl);
            builder.setPositiveButton(R.string.sq, this::resetConfiguration);
            builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {});
            builder.show();
            return true;
        });

        findPreference("reset_icon_cache").setOnPreferenceClickListener(this::resetIconCache);

        findPreference("reset_homescreen").setOnPreferenceClickListener(this::showResetHomescreenDialog);
    }
}
