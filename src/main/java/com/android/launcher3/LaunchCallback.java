package com.android.launcher3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import projekt.launcher.R;

/** Starts an app once its icon is in the icon cache (the custom_app gesture). */
public final class LaunchCallback implements Runnable {
    public final Context context;
    public final Intent intent;

    public LaunchCallback(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(context, R.string.as, Toast.LENGTH_SHORT).show();
        }
    }
}
