/*
 * Builds, parses and checks keys that pair an AES-CTR key with an HMAC key, and turns them into an
 * authenticated-encryption primitive. The constructor registers a factory that wraps the CTR
 * cipher and the MAC in an EncryptThenAuthenticate. Validation, creation and format checks each
 * hand the two halves to AesCtrKeyManager and HmacKeyManager. Created keys are stamped with
 * version 0, the same version validateKey accepts.
 */
package com.android.launcher3;

import java.security.GeneralSecurityException;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.mac.HmacKeyManager;
import com.google.crypto.tink.proto.AesCtrHmacAeadKey;
import com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat;
import com.google.crypto.tink.proto.AesCtrKey;
import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.subtle.EncryptThenAuthenticate;
import com.google.crypto.tink.subtle.IndCpaCipher;
import com.google.crypto.tink.subtle.Validators;

// Key manager for AES-CTR-HMAC AEAD keys.
public final class AesCtrHmacAeadKeyManager extends KeyTypeManager {
  public AesCtrHmacAeadKeyManager() {
    super(AesCtrHmacAeadKey.class, new PrimitiveFactory(Aead.class) {
        @Override
        public Object getPrimitive(MessageLite key) throws GeneralSecurityException {
            AesCtrHmacAeadKey keyProto = (AesCtrHmacAeadKey) key;
            // A key with no AES-CTR part gets the default instance instead, so AesCtrKeyManager is
            // never handed null.
            AesCtrKey aesCtrKey = keyProto.hasAesCtrKey() ? keyProto.getAesCtrKey() : null;
            if (aesCtrKey == null) {
                aesCtrKey = AesCtrKey.getDefaultInstance();
            }
            // The tag length passed to EncryptThenAuthenticate comes from the HMAC key's own
            // params, so it always matches that MAC's configuration.
            return new EncryptThenAuthenticate(
                    new AesCtrKeyManager().getPrimitive(aesCtrKey, IndCpaCipher.class),
                    new HmacKeyManager().getPrimitive(keyProto.getHmacKey(), Mac.class),
                    keyProto.getHmacKey().getParams().getTagSize());
        }
    });
  }

  @Override
  public String getKeyType() {
    // Type URL that identifies the keys this manager handles.
    return "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";
  }

  @Override
  public int getVersion() {
    // Matches the version that createKey writes and validateKey checks against.
    return 0;
  }

  @Override
  public KeyData.KeyMaterialType keyMaterialType() {
    return KeyData.KeyMaterialType.SYMMETRIC;
  }

  @Override
  public MessageLite parseKey(ByteString byteString) throws InvalidProtocolBufferException {
    // An empty extension registry means no protobuf extensions are recognised while parsing.
    ExtensionRegistryLite extensionRegistryLite = ExtensionRegistryLite.getEmptyRegistry();
        return AesCtrHmacAeadKey.parseFrom(byteString, extensionRegistryLite);
  }

  @Override
  public void validateKey(MessageLite message) throws GeneralSecurityException {
    AesCtrHmacAeadKey keyProto = (AesCtrHmacAeadKey) message;
    // Rejects keys whose version is outside what this manager supports, which is 0.
    Validators.validateVersion(keyProto.getVersion(), 0);
    AesCtrKeyManager aesCtrManager = new AesCtrKeyManager();
    AesCtrKey aesCtrKey = keyProto.hasAesCtrKey() ? keyProto.getAesCtrKey() : null;
    // Uses the same default-instance substitution as getPrimitive, so a key that validates here is
    // built the same way there.
    aesCtrManager.validateKey(aesCtrKey == null ? AesCtrKey.getDefaultInstance() : aesCtrKey);

    HmacKeyManager extensionRegistry = new HmacKeyManager();
    extensionRegistry.validateKey(keyProto.getHmacKey());
  }

  @Override
  public KeyTypeManager.KeyFactory<AesCtrHmacAeadKeyFormat, AesCtrHmacAeadKey> keyFactory() {
    return new KeyTypeManager.KeyFactory(AesCtrHmacAeadKeyFormat.class) {
      @Override
      public MessageLite createKey(MessageLite message) throws GeneralSecurityException {
        AesCtrHmacAeadKeyFormat keyFormat = (AesCtrHmacAeadKeyFormat) message;
        // Each half is generated by its own manager's factory from the matching sub-format, so
        // each half follows that manager's rules.
        AesCtrKey aesCtrKey = (AesCtrKey) new AesCtrKeyManager().keyFactory().createKey(keyFormat.getAesCtrKeyFormat());
        HmacKey hmacKey = (HmacKey) new HmacKeyManager().keyFactory().createKey(keyFormat.getHmacKeyFormat());
        AesCtrHmacAeadKey.Builder builder = AesCtrHmacAeadKey.newBuilder();
        builder.setAesCtrKey(aesCtrKey);
        builder.setHmacKey(hmacKey);
        // Version 0 lets the new key pass validateKey.
        builder.setVersion(0);
        return builder.build();
      }

      @Override
      public void validateKeyFormat(MessageLite message) throws GeneralSecurityException {
        AesCtrHmacAeadKeyFormat keyFormat = (AesCtrHmacAeadKeyFormat) message;
        new AesCtrKeyManager().keyFactory().validateKeyFormat(keyFormat.getAesCtrKeyFormat());
        new HmacKeyManager().keyFactory().validateKeyFormat(keyFormat.getHmacKeyFormat());
        // After both sub-format checks, the AES key size in the CTR sub-format is checked once
        // more.
        Validators.validateAesKeySize(keyFormat.getAesCtrKeyFormat().getKeySize());
      }

      @Override
      public MessageLite parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
        ExtensionRegistryLite extensionRegistryLite = ExtensionRegistryLite.getEmptyRegistry();
        return AesCtrHmacAeadKeyFormat.parseFrom(byteString, extensionRegistryLite);
      }
    };
  }
}
