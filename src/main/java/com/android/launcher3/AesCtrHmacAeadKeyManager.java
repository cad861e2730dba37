package com.android.launcher3;

import java.security.GeneralSecurityException;

// Key manager for AES-CTR-HMAC AEAD keys.
public final class AesCtrHmacAeadKeyManager extends KeyManagerBase2 {
  public AesCtrHmacAeadKeyManager() {
    // Each key yields a primitive built from two sub-primitives, AES-CTR and HMAC, each made by
    // its own manager. The HMAC tag size comes from the HMAC key params.
    super(AesCtrHmacAeadKey.class, new KeyManagerBase2.KeyFactory(DeterministicAeadPrimitive.class) {
        @Override
        public Object getPrimitive(Object key) throws GeneralSecurityException {
            AesCtrHmacAeadKey keyProto = (AesCtrHmacAeadKey) key;
            AesCtrKey aesCtrKey = keyProto.aesCtrKey_;
            // An unset AES-CTR sub-key falls back to the default instance instead of null.
            // validateKey applies the same fallback.
            if (aesCtrKey == null) {
                aesCtrKey = AesCtrKey.DEFAULT_INSTANCE;
            }
            return new AesCtrHmacAeadPrimitive(
                    new AesCtrKeyManager().getPrimitive(aesCtrKey, AesCtrPrimitive.class),
                    new ExtensionRegistry().getPrimitive(keyProto.getHmacKey(), HmacPrimitive.class),
                    keyProto.getHmacKey().getParams().tagSize_);
        }
    });
  }

  @Override
  public String getKeyType() {
    return "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";
  }

  @Override
  public KeyData.KeyMaterialType keyMaterialType() {
    return KeyData.KeyMaterialType.SYMMETRIC;
  }

  @Override
  public ProtoMessage parseKey(KeyValueEnum byteString) {
    // Parsed with an empty extension registry, so no extensions are recognized.
    ExtensionRegistryLite extensionRegistryLite = ExtensionRegistryLite.getEmptyRegistry();
        return (AesCtrHmacAeadKey) GeneratedMessageLite.parseFrom(AesCtrHmacAeadKey.DEFAULT_INSTANCE, byteString, extensionRegistryLite);
  }

  @Override
  public void validateKey(ProtoMessage message) throws GeneralSecurityException {
    AesCtrHmacAeadKey keyProto = (AesCtrHmacAeadKey) message;
    // Checks the key version against 0, the only version createKey writes.
    Validators.validateVersion(keyProto.version_, 0);
    AesCtrKeyManager aesCtrManager = new AesCtrKeyManager();
    AesCtrKey aesCtrKey = keyProto.aesCtrKey_;
    // Same default fallback as getPrimitive, so validation and use see the same sub-key.
    aesCtrManager.validateKey(aesCtrKey == null ? AesCtrKey.DEFAULT_INSTANCE : aesCtrKey);

    ExtensionRegistry extensionRegistry = new ExtensionRegistry();
    extensionRegistry.validateKey(keyProto.getHmacKey());
  }

  @Override
  public KeyManagerBase2.AbstractBuilder<AesCtrHmacAeadKeyFormat, AesCtrHmacAeadKey> keyFactory() {
    return new KeyManagerBase2.AbstractBuilder(AesCtrHmacAeadKeyFormat.class) {
      @Override
      public Object createKey(ProtoMessage message) {
        AesCtrHmacAeadKeyFormat keyFormat = (AesCtrHmacAeadKeyFormat) message;
        // Both sub-keys are generated from the format's sub-formats by their own managers before
        // being combined.
        AesCtrKey aesCtrKey = (AesCtrKey) new AesCtrKeyManager().keyFactory().createKey(keyFormat.getAesCtrKeyFormat());
        HmacKey hmacKey = (HmacKey) new ExtensionRegistry().keyFactory().createKey(keyFormat.getHmacKeyFormat());
        GeneratedMessageLite.Builder builder = (AesCtrHmacAeadKey.Builder) AesCtrHmacAeadKey.DEFAULT_INSTANCE.createBuilder();
        // copyOnWrite must precede each mutation so the builder edits its own copy, never the
        // shared default instance.
        builder.copyOnWrite();
        AesCtrHmacAeadKey.setAesCtrKey((AesCtrHmacAeadKey) builder.instance, aesCtrKey);
        builder.copyOnWrite();
        AesCtrHmacAeadKey.setHmacKey((AesCtrHmacAeadKey) builder.instance, hmacKey);
        builder.copyOnWrite();
        ((AesCtrHmacAeadKey) builder.instance).version_ = 0;
        return (AesCtrHmacAeadKey) builder.build();
      }

      @Override
      public void validateKeyFormat(ProtoMessage message) throws GeneralSecurityException {
        AesCtrHmacAeadKeyFormat keyFormat = (AesCtrHmacAeadKeyFormat) message;
        new AesCtrKeyManager().keyFactory().validateKeyFormat(keyFormat.getAesCtrKeyFormat());
        new ExtensionRegistry().keyFactory().validateKeyFormat(keyFormat.getHmacKeyFormat());
        // The AES key size is checked again here, after the sub-format checks.
        Validators.validateAesKeySize(keyFormat.getAesCtrKeyFormat().keySize_);
      }

      @Override
      public ProtoMessage parseKeyFormat(KeyValueEnum byteString) {
        ExtensionRegistryLite extensionRegistryLite = ExtensionRegistryLite.getEmptyRegistry();
        return (AesCtrHmacAeadKeyFormat) GeneratedMessageLite.parseFrom(AesCtrHmacAeadKeyFormat.DEFAULT_INSTANCE, byteString, extensionRegistryLite);
      }
    };
  }
}
