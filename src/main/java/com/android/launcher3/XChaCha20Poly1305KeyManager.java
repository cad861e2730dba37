package com.android.launcher3;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/**
 * Tink key manager for XChaCha20Poly1305: symmetric keys, version 0, exactly 32 key bytes.
 */
public class XChaCha20Poly1305KeyManager extends KeyManagerBase2<XChaCha20Poly1305Key> {
    public XChaCha20Poly1305KeyManager() {
        super(XChaCha20Poly1305Key.class, new PrimitiveFactory<AeadPrimitive, XChaCha20Poly1305Key>(AeadPrimitive.class) {
            @Override
            public AeadPrimitive getPrimitive(XChaCha20Poly1305Key key) throws InvalidKeyException {
                // The AEAD primitive is built from the raw key bytes on every call.
                return new XChaCha20Poly1305Primitive(key.keyValue_.toByteArray());
            }
        });
    }

    @Override
    public XChaCha20Poly1305Key parseKey(ByteString byteString) {
        ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();
        return (XChaCha20Poly1305Key) GeneratedMessageLite.parseFrom(XChaCha20Poly1305Key.DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    @Override
    public String getKeyType() {
        // The key type URL identifies these keys in a keyset, so changing it leaves existing keys
        // unmatched.
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    @Override
    public KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key> keyFactory() {
        return new KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key>(XChaCha20Poly1305KeyFormat.class) {
            @Override
            public void validateKeyFormat(XChaCha20Poly1305KeyFormat xChaCha20Poly1305KeyFormat) {
            }

            @Override
            public XChaCha20Poly1305KeyFormat parseKeyFormat(ByteString byteString) {
                ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();
                return (XChaCha20Poly1305KeyFormat) GeneratedMessageLite.parseFrom(XChaCha20Poly1305KeyFormat.DEFAULT_INSTANCE, byteString, extensionRegistry);
            }

            // The format is not read; every new key is version 0 with 32 fresh random bytes.
            @Override
            public XChaCha20Poly1305Key createKey(XChaCha20Poly1305KeyFormat keyFormat) {
                GeneratedMessageLite.Builder createBuilder = (XChaCha20Poly1305Key.Builder) XChaCha20Poly1305Key.DEFAULT_INSTANCE.createBuilder();
                // copyOnWrite comes before each direct field write, so the builder edits its own
                // copy and not DEFAULT_INSTANCE.
                createBuilder.copyOnWrite();
                ((XChaCha20Poly1305Key) createBuilder.instance).version_ = 0;
                byte[] randomBytes = Random.randomBytes(32);
                ByteString copyFrom = ByteString.copyFrom(randomBytes, 0, randomBytes.length);
                createBuilder.copyOnWrite();
                XChaCha20Poly1305Key.setKeyValue((XChaCha20Poly1305Key) createBuilder.instance, copyFrom);
                return (XChaCha20Poly1305Key) createBuilder.build();
            }
        };
    }

    @Override
    public KeyData.KeyMaterialType getKeyMaterialType() {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public void validateKey(XChaCha20Poly1305Key xChaCha20Poly1305Key) throws GeneralSecurityException {
        // Only version 0 passes. The length check rejects any key that is not the 32 bytes
        // createKey produces.
        Validators.validateVersion(xChaCha20Poly1305Key.version_, 0);
        if (xChaCha20Poly1305Key.keyValue_.size() != 32) {
            throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
        }
    }
}
