package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own state beside the launcher preferences: its licence answer and pending retries. */
public final class Settings {
    public static final String PREFERENCES_NAME = "projekt.launcher.settings";

    public final Context context;
    public final SharedPreferences sharedPreferences;

    public Settings(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getPreferenceName() {
        return PREFERENCES_NAME;
    }

    /** The key that purchase signatures are checked against; none is stored unless a server sent one. */
    public String getPublicKey() {
        return sharedPreferences.getString("public_key", "");
    }

    public void setLicensed(boolean licensed) {
        sharedPreferences.edit().putBoolean("licensed", licensed).apply();
    }

    public boolean isRetryRequired() {
        return sharedPreferences.getBoolean("retry_required", false);
    }

    public void setRetryRequired(boolean retryRequired) {
        sharedPreferences.edit().putBoolean("retry_required", retryRequired).apply();
    }
}
