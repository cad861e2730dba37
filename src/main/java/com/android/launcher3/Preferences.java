package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;

/** A hosted service's own stored values. */
public class Preferences {
    public final SharedPreferences sharedPreferences;

    public Preferences(Context context) {
        sharedPreferences = context.getSharedPreferences("hosted_service", Context.MODE_PRIVATE);
    }
}
