/* Stand-in for Tink's package-private RegistryEciesAeadHkdfDemHelper (the cipher ECIES seals with); see EciesPrivateKeyManager. */
package com.android.launcher3;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.hybrid.subtle.AeadOrDaead;
import com.google.crypto.tink.proto.AesCtrHmacAeadKey;
import com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat;
import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.proto.AesGcmKeyFormat;
import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.proto.AesSivKeyFormat;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.subtle.EciesAeadHkdfDemHelper;
import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * The data cipher of an ECIES key: AES-GCM, AES-CTR-HMAC or AES-SIV as its template names, keyed
 * with the symmetric key that the KEM derives. A key made from the template keeps the cipher's
 * parameters; each use puts the derived bytes in place of its key value.
 */
public final class RegistryEciesAeadHkdfDemHelper implements EciesAeadHkdfDemHelper {
    private final String demKeyTypeUrl;
    private final int symmetricKeySize;
    private final MessageLite templateKey;
    private int aesCtrKeySize;

    public RegistryEciesAeadHkdfDemHelper(KeyTemplate demTemplate) throws GeneralSecurityException {
        demKeyTypeUrl = demTemplate.getTypeUrl();
        ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
        try {
            if (demKeyTypeUrl.equals(AeadConfig.AES_GCM_TYPE_URL)) {
                symmetricKeySize = AesGcmKeyFormat.parseFrom(demTemplate.getValue(), registry).getKeySize();
            } else if (demKeyTypeUrl.equals(AeadConfig.AES_CTR_HMAC_AEAD_TYPE_URL)) {
                AesCtrHmacAeadKeyFormat format = AesCtrHmacAeadKeyFormat.parseFrom(demTemplate.getValue(), registry);
                aesCtrKeySize = format.getAesCtrKeyFormat().getKeySize();
                symmetricKeySize = aesCtrKeySize + format.getHmacKeyFormat().getKeySize();
            } else if (demKeyTypeUrl.equals(DeterministicAeadConfig.AES_SIV_TYPE_URL)) {
                symmetricKeySize = AesSivKeyFormat.parseFrom(demTemplate.getValue(), registry).getKeySize();
            } else {
                throw new GeneralSecurityException("unsupported AEAD DEM key type: " + demKeyTypeUrl);
            }
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("invalid KeyFormat protobuf for " + demKeyTypeUrl, e);
        }
        templateKey = Registry.newKey(demTemplate);
    }

    @Override
    public int getSymmetricKeySizeInBytes() {
        return symmetricKeySize;
    }

    @Override
    public AeadOrDaead getAeadOrDaead(byte[] symmetricKeyValue) throws GeneralSecurityException {
        if (symmetricKeyValue.length != symmetricKeySize) {
            throw new GeneralSecurityException("Symmetric key has incorrect length");
        }
        if (demKeyTypeUrl.equals(AeadConfig.AES_GCM_TYPE_URL)) {
            AesGcmKey key = ((AesGcmKey) templateKey).toBuilder()
                    .setKeyValue(ByteString.copyFrom(symmetricKeyValue)).build();
            return new AeadOrDaead(Registry.getPrimitive(demKeyTypeUrl, key, Aead.class));
        }
        if (demKeyTypeUrl.equals(AeadConfig.AES_CTR_HMAC_AEAD_TYPE_URL)) {
            // The first bytes key AES-CTR, the rest key the HMAC.
            AesCtrHmacAeadKey template = (AesCtrHmacAeadKey) templateKey;
            AesCtrHmacAeadKey key = template.toBuilder()
                    .setAesCtrKey(template.getAesCtrKey().toBuilder().setKeyValue(
                            ByteString.copyFrom(Arrays.copyOfRange(symmetricKeyValue, 0, aesCtrKeySize))))
                    .setHmacKey(template.getHmacKey().toBuilder().setKeyValue(
                            ByteString.copyFrom(Arrays.copyOfRange(symmetricKeyValue, aesCtrKeySize, symmetricKeySize))))
                    .build();
            return new AeadOrDaead(Registry.getPrimitive(demKeyTypeUrl, key, Aead.class));
        }
        AesSivKey key = ((AesSivKey) templateKey).toBuilder()
                .setKeyValue(ByteString.copyFrom(symmetricKeyValue)).build();
        return new AeadOrDaead(Registry.getPrimitive(demKeyTypeUrl, key, DeterministicAead.class));
    }
}
