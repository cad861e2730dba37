package com.android.launcher3;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/** Follows a system setting: onSettingChanged hears whether it is on, at once and on each change. */
public final class SettingsObserver {
    private SettingsObserver() {
    }

    /** A secure setting (Settings.Secure), on when it holds 1 (the default). */
    public abstract static class Secure extends ContentObserver {
        public final ContentResolver resolver;
        private String keySetting;

        public Secure(ContentResolver resolver) {
            super(new Handler(Looper.getMainLooper()));
            this.resolver = resolver;
        }

        /** Follows keySetting, and tells it again when one of the dependencies changes. */
        public void register(String keySetting, String... dependencies) {
            this.keySetting = keySetting;
            resolver.registerContentObserver(Settings.Secure.getUriFor(keySetting), false, this);
            for (String setting : dependencies) {
                resolver.registerContentObserver(Settings.Secure.getUriFor(setting), false, this);
            }
            onChange(true);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            onSettingChanged(Settings.Secure.getInt(resolver, keySetting, 1) == 1);
        }

        public abstract void onSettingChanged(boolean keySettingEnabled);
    }
}
