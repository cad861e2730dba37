/*
 * Holds an encrypted SharedPreferences instance that is only created on first use, through a lazy
 * initializer built from EncryptedPrefsFactory. getPrefs triggers that creation, and both setters
 * and the string getter go through it. As a result, the first call to any of them performs the
 * Keystore work and can throw IllegalStateException.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class EncryptedPrefsHolder {

    public final Lazy lazyPrefs;

    static {
        StringDecoder.decode(-9210964128330L);
        StringDecoder.decode(-9266798703178L);
        StringDecoder.decode(-9348403081802L);
        StringDecoder.decode(-9434302427722L);
        StringDecoder.decode(-9558856479306L);
        StringDecoder.decode(-9687705498186L);
    }

    public EncryptedPrefsHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(-9176604389962L));
        // Kotlin's default lazy mode is synchronized, so concurrent first calls still create the
        // preferences only once.
        lazyPrefs = LazyKt.lazy(new EncryptedPrefsFactory(context));
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) lazyPrefs.getValue();
    }

    public final void setEnabledFlag(boolean modeEnabled) {
        SharedPreferences.Editor editor = PreferenceEditors.edit(-8403510276682L, getPrefs());
        Intrinsics.checkNotNullExpressionValue(editor, StringDecoder.decode(-8429280080458L));
        editor.putBoolean(StringDecoder.decode(-8459344851530L), modeEnabled);
        // commit writes to disk synchronously before returning, unlike apply.
        editor.commit();
    }

    public final void setDebugFlag(boolean debugEnabled) {
        SharedPreferences.Editor editor = PreferenceEditors.edit(-8712747921994L, getPrefs());
        Intrinsics.checkNotNullExpressionValue(editor, StringDecoder.decode(-8738517725770L));
        editor.putBoolean(StringDecoder.decode(-8768582496842L), debugEnabled);
        editor.commit();
    }

    public final String getStoredValue() {
        String ret;
        SharedPreferences object = getPrefs();
        String string = StringDecoder.decode(-7372718125642L);
        String defaultValue = StringDecoder.decode(-7428552700490L);
        // When the key is absent, getString returns the supplied default, so the following
        // non-null check passes as long as that default is not null.
        ret = object.getString(string, defaultValue);
        Intrinsics.checkNotNull(ret);
        return ret;
    }
}
