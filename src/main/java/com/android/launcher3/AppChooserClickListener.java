/*
 * Handles a tap in an app-picker dialog: the tapped position selects a LauncherActivityInfo from
 * the adapter's list, and the listener turns that app into a shortcut result for the owning
 * ActionChooserActivity. The result pairs an action intent tagged "custom_app" and carrying the
 * package name with a label formatted from the app's loaded label. It also carries an icon
 * resource resolved through the app's own package context.
 */
package com.android.launcher3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;

import kotlin.jvm.internal.Intrinsics;

import projekt.launcher.R;
import projekt.launcher.activities.ActionChooserActivity;
import projekt.launcher.activities.ActionHandlerActivity;

public final class AppChooserClickListener implements DialogInterface.OnClickListener {
    public final ActionChooserActivity activity;
    public final AppAdapter adapter;

    public AppChooserClickListener(ActionChooserActivity actionChooserActivity, AppAdapter appAdapter) {
        this.activity = actionChooserActivity;
        this.adapter = appAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            LauncherActivityInfo launcherActivityInfo = this.adapter.apps.get(i);
            // A null entry or a missing ApplicationInfo is skipped, so the click then has no
            // effect.
            if (launcherActivityInfo != null) {
                ApplicationInfo applicationInfo = launcherActivityInfo.getApplicationInfo();
                if (applicationInfo != null) {
                    String packageName = applicationInfo.packageName;
                    // Throws the checked NameNotFoundException if the package is no longer
                    // installed; the catch below rethrows it unchanged.
                    Context packageContext = this.activity.createPackageContext(packageName, 0);
                    ActionChooserActivity actionChooserActivity = this.activity;
                    Intent intent = ActionHandlerActivity.Companion.createActionIntent("custom_app", packageName);
                    Activity hostActivity = this.activity;
                    String string = hostActivity.getString(R.string.h4, applicationInfo.loadLabel(hostActivity.getPackageManager()));
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.gestu…oadLabel(packageManager))");
                    // The icon id belongs to the other app's resources, so it is resolved against
                    // that app's package context, not this activity's.
                    android.content.Intent.ShortcutIconResource iconResource = android.content.Intent.ShortcutIconResource.fromContext(packageContext, applicationInfo.icon);
                    Intrinsics.checkNotNullExpressionValue(iconResource, "Intent.ShortcutIconResou…ageContext, appInfo.icon)");
                    ActionChooserActivity.sendShortcutResult(actionChooserActivity, intent, string, iconResource);
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends here.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from createPackageContext) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
