package com.android.launcher3;

import android.content.SharedPreferences;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/** Helpers for preferences that hold a value the launcher does not know. */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    /** Logs prefix + value + suffix as an error under the tag. */
    public static void logUnsupported(String prefix, String value, String suffix, String tag) {
        Log.e(tag, prefix + value + suffix);
    }

    /** Removes the key from the preferences at once. */
    public static void removePreference(SharedPreferences prefs, String editorName, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, editorName);
        editor.remove(key);
        editor.apply();
    }

    /** Stores the int under the key. */
    public static void putInt(SharedPreferences prefs, String editorName, String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, editorName);
        editor.putInt(key, value);
        editor.apply();
    }
}
