package com.android.launcher3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import projekt.launcher.views.smartspace.SmartspaceView;

/** Refreshes the smartspace each minute, so the next event and the weather stay current. */
public final class TimeTickReceiver extends BroadcastReceiver {
    public final SmartspaceView view;

    public TimeTickReceiver(SmartspaceView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.refresh();
    }
}
