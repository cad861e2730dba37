/*
 * Wires the four entries of the debugging preference screen to actions that restart the launcher
 * process, wipe stored settings, clear the icon cache or reset the workspace. Resetting the
 * configuration and resetting the home screen each ask for confirmation in a dialog first. The
 * reset actions read the LauncherAppState singleton without creating it and skip their cache or
 * workspace work, and the restart, when it is absent.
 */
package projekt.launcher.fragments.advanced;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;

import com.android.launcher3.ActionBarHelper;
import androidx.appcompat.app.AlertDialog;
import com.android.launcher3.BasePreferenceFragment;
import com.android.launcher3.LauncherAppState;

import projekt.launcher.App;
import projekt.launcher.R;

public class DebuggingFragment extends BasePreferenceFragment {

    /**
     * Returning true marks the click as handled, although the process restart normally ends the
     * screen anyway.
     */
    public static boolean restartLauncher(Preference preference) {
        ActionBarHelper.restartProcess();
        return true;
    }

    /**
     * The trailing dialog and index parameters let this method serve as the dialog's click
     * callback. The workspace is reset before the restart so the reset layout is in place when the
     * launcher starts again.
     */
    public static void resetHomescreen(LauncherAppState app, DialogInterface dialogInterface, int i) {
        app.model.resetWorkspace();
        ActionBarHelper.restartProcess();
    }

    public boolean showResetHomescreenDialog(Preference preference) {
        // When no state exists yet, no dialog is shown, but the click is still reported as
        // handled.
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        if (app != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.jd);
            builder.setPositiveButton(R.string.sq, (dialogInterface, i) ->
                    resetHomescreen(app, dialogInterface, i));
            builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {});
            builder.show();
        }
        return true;
    }

    /**
     * All preferences are cleared first and only then is pref_first_start written as false, so
     * that value survives the wipe. Reversing the two steps would erase it again. Both writes use
     * commit, so they are stored synchronously before any restart. Without launcher state, the
     * preferences are wiped but no cache clear or restart happens.
     */
    public static void resetConfiguration(DialogInterface dialogInterface, int i) {
        SharedPreferences prefs = App.getPreferences();
        prefs.edit().clear().commit();
        prefs.edit().putBoolean("pref_first_start", false).commit();
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        if (app != null) {
            app.iconCache.clearCache();
            ActionBarHelper.restartProcess();
        }
    }

    public boolean resetIconCache(Preference preference) {
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        if (app != null) {
            app.iconCache.clearCache();
            ActionBarHelper.restartProcess();
        }
        return true;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        // Each findPreference below assumes its key exists in this resource, since the results are
        // used without null checks.
        addPreferencesFromResource(R.xml.h);

        findPreference("restart_launcher").setOnPreferenceClickListener(DebuggingFragment::restartLauncher);

        // A fresh confirmation dialog is built on every click, and the cancel button only
        // dismisses it.
        findPreference("reset_configuration").setOnPreferenceClickListener(preference -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.dl);
            builder.setPositiveButton(R.string.sq, DebuggingFragment::resetConfiguration);
            builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {});
            builder.show();
            return true;
        });

        findPreference("reset_icon_cache").setOnPreferenceClickListener(this::resetIconCache);

        findPreference("reset_homescreen").setOnPreferenceClickListener(this::showResetHomescreenDialog);
    }
}
