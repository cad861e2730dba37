package com.android.launcher3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import projekt.launcher.App;

/**
 * Checks the purchases again once the network is back, when a purchase check failed for want of
 * the server.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Settings settings = App.getSettingsManager();
        if (settings.isRetryRequired() && ActionBarHelper.isNetworkConnected(context)) {
            settings.setRetryRequired(false);
            App.getLifecycleManager().checkPurchases();
        }
    }
}
