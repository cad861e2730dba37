/* Stand-in for Tink's AesCtrKeyManager, whose constructor is package-private. */
package com.android.launcher3;

import com.google.crypto.tink.proto.AesCtrKey;
import com.google.crypto.tink.proto.AesCtrKeyFormat;
import com.google.crypto.tink.proto.AesCtrParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.subtle.AesCtrJceCipher;
import com.google.crypto.tink.subtle.IndCpaCipher;
import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.Validators;
import java.security.GeneralSecurityException;

/**
 * The AES-CTR half of AES-CTR-HMAC AEAD keys: version 0 keys of a valid AES size with a 12 to 16
 * byte IV, used as an IndCpaCipher.
 */
public final class AesCtrKeyManager {

    public <P> P getPrimitive(AesCtrKey key, Class<P> primitiveClass) throws GeneralSecurityException {
        if (primitiveClass != IndCpaCipher.class) {
            throw new IllegalArgumentException("Requested primitive class " + primitiveClass.getName() + " not supported.");
        }
        return primitiveClass.cast(new AesCtrJceCipher(key.getKeyValue().toByteArray(), key.getParams().getIvSize()));
    }

    public void validateKey(AesCtrKey key) throws GeneralSecurityException {
        Validators.validateVersion(key.getVersion(), 0);
        Validators.validateAesKeySize(key.getKeyValue().size());
        validateParams(key.getParams());
    }

    public KeyFactory keyFactory() {
        return new KeyFactory();
    }

    public static void validateParams(AesCtrParams params) throws GeneralSecurityException {
        if (params.getIvSize() < 12 || params.getIvSize() > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
    }

    /**
     * Checks key formats and makes fresh random keys from them.
     */
    public static final class KeyFactory {

        public void validateKeyFormat(AesCtrKeyFormat format) throws GeneralSecurityException {
            Validators.validateAesKeySize(format.getKeySize());
            validateParams(format.getParams());
        }

        public AesCtrKey createKey(AesCtrKeyFormat format) {
            return AesCtrKey.newBuilder()
                    .setParams(format.getParams())
                    .setKeyValue(ByteString.copyFrom(Random.randBytes(format.getKeySize())))
                    .setVersion(0)
                    .build();
        }
    }
}
