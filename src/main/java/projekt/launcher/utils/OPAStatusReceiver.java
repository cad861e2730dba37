/*
 * Copies the boolean OPA_ENABLED extra of each broadcast into device preferences as opa_enabled,
 * storing false when the extra is missing; apply saves asynchronously.
 */
package projekt.launcher.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.launcher3.ActionBarHelper;

public class OPAStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ActionBarHelper.getDevicePrefs(context)
                .edit()
                .putBoolean("opa_enabled", intent
                        .getBooleanExtra("OPA_ENABLED", false))
                .apply();
    }
}
