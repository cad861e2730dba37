/*
 * Supplies a no-argument function that, when invoked, obtains an Android Keystore master key and
 * opens an encrypted SharedPreferences file with it. The context given at construction is kept and
 * used both for building the master key and for opening the preference file. Checked security and
 * I/O failures are rethrown as IllegalStateException, so callers of invoke only need to handle an
 * unchecked error.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import java.io.IOException;
import java.security.GeneralSecurityException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EncryptedPrefsFactory extends Lambda implements Function0 {

    public final Context context;

    public EncryptedPrefsFactory(Context context) {
        // Arity 0 matches the no-argument invoke of Function0, which lets an instance serve as a
        // Kotlin lazy initializer.
        super(0);
        this.context = context;
    }

    // Builds encrypted preferences whose key and value keysets are protected by an Android Keystore master key.
    @Override
    public Object invoke() {
        MasterKey masterKey;
        context.getApplicationContext();
        try {
            // On API 23 and later the key parameters are spelled out; on older releases the
            // builder gets only the alias.
            if (Build.VERSION.SDK_INT >= 23) {
                // Purpose 3 is encrypt (1) plus decrypt (2); the spec requests a 256-bit key in
                // GCM mode with no padding, under the same alias the older-release branch uses.
                KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).setKeySize(256).build();
                if (keyGenParameterSpec == null) {
                    throw new NullPointerException("KeyGenParameterSpec was null after build() check");
                } else {
                    // The Keystore entry is named by the alias inside the spec, not by a separate
                    // builder argument.
                    masterKey = new MasterKey.Builder(context).setKeyGenParameterSpec(keyGenParameterSpec).build();
                }
            } else {
                String defaultAlias = "_androidx_security_master_key_";
                masterKey = new MasterKey.Builder(context, defaultAlias).build();
            }
            Intrinsics.checkNotNullExpressionValue(masterKey, StringDecoder.decode(-7016235840074L));
            Context context = this.context;
            String fileName = StringDecoder.decode(-7235279172170L);
            // SIV encrypts keys deterministically, so a given preference name always maps to the
            // same stored name and lookups by key keep working, while GCM values are randomized on
            // each write.
            EncryptedSharedPreferences.PrefKeyEncryptionScheme keyScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
            EncryptedSharedPreferences.PrefValueEncryptionScheme valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;
            // The keysets for keys and values are kept in the preference file itself, wrapped by the
            // master key.
            return EncryptedSharedPreferences.create(context, fileName, masterKey, keyScheme, valueScheme);
        } catch (GeneralSecurityException | IOException e) {
            // The Android Keystore or the keyset in the preference file could not be used.
            throw new IllegalStateException(e);
        }
    }
}
