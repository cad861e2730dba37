package com.android.launcher3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.UserHandle;

import projekt.launcher.App;

/**
 * Brings the icon of a newly installed app to the home screen while pref_add_icon_to_home is on:
 * the system tells the launcher of each committed install session.
 */
public class SessionCommitReceiver extends BroadcastReceiver {
    private static boolean registered;

    /** Registers the receiver once for the app's process. */
    public static void register() {
        if (!registered) {
            registered = true;
            App.getInstance().registerReceiver(new SessionCommitReceiver(),
                    new IntentFilter(PackageInstaller.ACTION_SESSION_COMMITTED));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UserHandle user = intent.getParcelableExtra(Intent.EXTRA_USER);
        if (user != null && intent.getParcelableExtra(PackageInstaller.EXTRA_SESSION) != null
                && App.getContextHelper().prefs.getBoolean("pref_add_icon_to_home", true)) {
            LauncherAppState.getInstance(context).model.enqueueTask(new UserTask(UserTask.OP_RELOAD, user));
        }
    }
}
