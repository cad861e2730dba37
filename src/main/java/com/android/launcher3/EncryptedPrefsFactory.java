package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

public final class EncryptedPrefsFactory extends LambdaBase implements ValueFactory<SharedPreferences> {

    public final Context context;

    public EncryptedPrefsFactory(Context context) {
        super(0);
        this.context = context;
    }

    // Builds encrypted preferences whose key and value keysets are protected by an Android Keystore master key.
    @Override
    public Object invoke() {
        MasterKeyConfig masterKey;
        String alias;
        context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 23) {
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).setKeySize(256).build();
            if (keyGenParameterSpec == null) {
                throw new NullPointerException("KeyGenParameterSpec was null after build() check");
            } else {
                alias = MasterKeyGenerator.getOrCreate(keyGenParameterSpec);
                masterKey = new MasterKeyConfig(alias, keyGenParameterSpec);
            }
        } else {
            String defaultAlias = "_androidx_security_master_key_";
            masterKey = new MasterKeyConfig(defaultAlias, (KeyGenParameterSpec) null);
        }
        NullChecks.checkNotNullValue(masterKey, StringDecoder.decode(-7016235840074L));
        Context context = this.context;
        String fileName = StringDecoder.decode(-7235279172170L);
        EncryptedPrefs.KeyEncryptionScheme keyScheme = EncryptedPrefs.KeyEncryptionScheme.AES256_SIV;
        EncryptedPrefs.ValueEncryptionScheme valueScheme = EncryptedPrefs.ValueEncryptionScheme.AES256_GCM;
        String masterKeyAlias = masterKey.keyAlias;
        CryptoRegistry.register();
        Context applicationContext = context.getApplicationContext();
        KeysetStore.Builder keyBuilder = new KeysetStore.Builder();
        keyBuilder.keyTemplate = keyScheme.keyTemplate;
        keyBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__", fileName);
        keyBuilder.withMasterKeyUri("android-keystore://" + masterKeyAlias);
        KeysetStore keyStore = keyBuilder.build();
        KeyHandle keyHandle;
        synchronized (keyStore) {
            keyHandle = keyStore.manager.getKeysetHandle();
        }
        KeysetStore.Builder valueBuilder = new KeysetStore.Builder();
        valueBuilder.keyTemplate = valueScheme.keyTemplate;
        valueBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__", fileName);
        valueBuilder.withMasterKeyUri("android-keystore://" + masterKeyAlias);
        KeysetStore valueStore = valueBuilder.build();
        KeyHandle valueHandle;
        synchronized (valueStore) {
            valueHandle = valueStore.manager.getKeysetHandle();
        }
        KeyCipher keyCipher = keyHandle.getPrimitive(KeyCipher.class);
        ValueCipher valueCipher = valueHandle.getPrimitive(ValueCipher.class);
        return new EncryptedPrefs(fileName, masterKeyAlias, applicationContext.getSharedPreferences(fileName, 0), valueCipher, keyCipher);
    }
}
