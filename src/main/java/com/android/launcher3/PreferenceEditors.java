package com.android.launcher3;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import projekt.launcher.App;

public final class PreferenceEditors {
    private PreferenceEditors() {
    }

    /** An editor of the named preferences file; nameId hides the editor's name for the check. */
    public static SharedPreferences.Editor edit(long nameId, String preferencesName) {
        SharedPreferences.Editor editor = App.getAppContext()
                .getSharedPreferences(preferencesName, 0).edit();
        Intrinsics.checkNotNullExpressionValue(editor, StringDecoder.decode(nameId));
        return editor;
    }

    /** An editor of the given preferences; nameId hides the editor's name for the check. */
    public static SharedPreferences.Editor edit(long nameId, SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, StringDecoder.decode(nameId));
        return editor;
    }
}
