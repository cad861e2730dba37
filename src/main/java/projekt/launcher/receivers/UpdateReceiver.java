/*
 * Clears the launcher's icon cache when the app receives the broadcast saying its own package was
 * replaced, so icons cached before the update are dropped.
 */
package projekt.launcher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.launcher3.LauncherAppState;
import kotlin.jvm.internal.Intrinsics;
import com.android.launcher3.IconCache;

public final class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_MY_PACKAGE_REPLACED)) {
            // getInstanceNoCreate can return null when no launcher state exists yet, and then
            // there is nothing to clear.
            LauncherAppState appState = LauncherAppState.getInstanceNoCreate();
            if (appState != null) {
                IconCache iconCache = appState.iconCache;
                if (iconCache != null) {
                    iconCache.clearCache();
                }
            }
        }
    }
}
