/*
 * Tink key manager for XChaCha20-Poly1305 AEAD keys. It parses serialized keys and key formats and
 * creates fresh version-0 keys of 32 random bytes. It rejects keys whose version exceeds 0 or
 * whose length is not 32 bytes. It turns a stored key into an Aead through the primitive factory
 * given to the superclass.
 */
package com.android.launcher3;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.Validators;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

public class XChaCha20Poly1305KeyManager extends KeyTypeManager<XChaCha20Poly1305Key> {
    public XChaCha20Poly1305KeyManager() {
        // The factory wraps the raw key bytes in XChaCha20Poly1305, which callers obtain as an
        // Aead.
        super(XChaCha20Poly1305Key.class, new PrimitiveFactory<Aead, XChaCha20Poly1305Key>(Aead.class) {
            @Override
            public Aead getPrimitive(XChaCha20Poly1305Key key) throws GeneralSecurityException {
                return new XChaCha20Poly1305(key.getKeyValue().toByteArray());
            }
        });
    }

    @Override
    public XChaCha20Poly1305Key parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();
        return XChaCha20Poly1305Key.parseFrom(byteString, extensionRegistry);
    }

    @Override
    public String getKeyType() {
        // Type URL that identifies this manager's keys inside keysets; it must match the URL
        // recorded with stored keys.
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    @Override
    public KeyTypeManager.KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key> keyFactory() {
        return new KeyTypeManager.KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key>(XChaCha20Poly1305KeyFormat.class) {
            @Override
            public void validateKeyFormat(XChaCha20Poly1305KeyFormat xChaCha20Poly1305KeyFormat) {
            }

            @Override
            public XChaCha20Poly1305KeyFormat parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
                ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();
                return XChaCha20Poly1305KeyFormat.parseFrom(byteString, extensionRegistry);
            }

            @Override
            public XChaCha20Poly1305Key createKey(XChaCha20Poly1305KeyFormat keyFormat) {
                XChaCha20Poly1305Key.Builder createBuilder = XChaCha20Poly1305Key.newBuilder();
                // Version 0 matches getVersion, so validateKey accepts keys made here.
                createBuilder.setVersion(0);
                // 32 random bytes give the key length that validateKey requires; copyFrom copies
                // the whole array, from offset 0 to its length.
                byte[] randomBytes = Random.randBytes(32);
                ByteString copyFrom = ByteString.copyFrom(randomBytes, 0, randomBytes.length);
                createBuilder.setKeyValue(copyFrom);
                return createBuilder.build();
            }
        };
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        // Keys are secret symmetric material, not public or asymmetric.
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public void validateKey(XChaCha20Poly1305Key xChaCha20Poly1305Key) throws GeneralSecurityException {
        // Rejects any key version greater than 0, the only version this manager creates.
        Validators.validateVersion(xChaCha20Poly1305Key.getVersion(), 0);
        // The key bytes must be exactly 32 long; a 16-byte key, for example, throws here.
        if (xChaCha20Poly1305Key.getKeyValue().size() != 32) {
            throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
        }
    }
}
