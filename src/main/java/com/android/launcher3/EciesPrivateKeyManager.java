/*
 * A Tink key manager for ECIES-AEAD-HKDF private keys. keyFactory checks a key format's params and
 * generates a fresh EC key pair, storing the public point inside the private key proto.
 * validateKey then checks stored keys, and the primitive factory passed to super turns a valid key
 * into a HybridDecrypt.
 */
package com.android.launcher3;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;
import com.google.crypto.tink.HybridDecrypt;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.internal.PrivateKeyTypeManager;
import com.google.crypto.tink.proto.EciesAeadHkdfKeyFormat;
import com.google.crypto.tink.proto.EciesAeadHkdfParams;
import com.google.crypto.tink.proto.EciesAeadHkdfPrivateKey;
import com.google.crypto.tink.proto.EciesAeadHkdfPublicKey;
import com.google.crypto.tink.proto.EciesHkdfKemParams;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.signature.internal.SigUtil;
import com.google.crypto.tink.subtle.EciesAeadHkdfHybridDecrypt;
import com.google.crypto.tink.subtle.EllipticCurves;
import com.google.crypto.tink.subtle.Validators;

public final class EciesPrivateKeyManager extends PrivateKeyTypeManager {
    public EciesPrivateKeyManager() {
        // The factory rebuilds the EC private key and the DEM helper from the stored params and
        // hands them to EciesAeadHkdfHybridDecrypt.
        super(EciesAeadHkdfPrivateKey.class, EciesAeadHkdfPublicKey.class, new PrimitiveFactory(HybridDecrypt.class) {
            @Override
            public Object getPrimitive(MessageLite obj) throws GeneralSecurityException {
                EciesAeadHkdfPrivateKey eciesPrivateKey = (EciesAeadHkdfPrivateKey) obj;
                EciesAeadHkdfPublicKey eciesPublicKey = eciesPrivateKey.getPublicKey();
                // Falls back to an empty public key so the params read below come back as defaults
                // instead of failing on null.
                if (eciesPublicKey == null) {
                    eciesPublicKey = EciesAeadHkdfPublicKey.getDefaultInstance();
                }
                EciesAeadHkdfParams eciesParams = eciesPublicKey.getParams();
                EciesHkdfKemParams hkdfParams = eciesParams.getKemParams();
                // The raw private scalar is decoded on the curve named in the KEM params.
                ECPrivateKey privateKey = EllipticCurves.getEcPrivateKey(SigUtil.toCurveType(hkdfParams.getCurveType()), eciesPrivateKey.getKeyValue().toByteArray());
                // The DEM helper is built from the AEAD key template held in the DEM params.
                RegistryEciesAeadHkdfDemHelper pointFormat = new RegistryEciesAeadHkdfDemHelper(eciesParams.getDemParams().getAeadDem());
                // The HKDF salt, the hash name and the point format are all taken from the same
                // params that validateKey checked.
                return new EciesAeadHkdfHybridDecrypt(privateKey, hkdfParams.getHkdfSalt().toByteArray(), ArrayUtils.toHashName(hkdfParams.getHkdfHashType()), ArrayUtils.toPointFormat(eciesParams.getEcPointFormat()), pointFormat);
            }
        });
    }

    @Override
    public MessageLite parseKey(ByteString keyValueEnum) throws InvalidProtocolBufferException {
        return EciesAeadHkdfPrivateKey.parseFrom(keyValueEnum, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public String getKeyType() {
        // The type URL under which this manager handles keys.
        return "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey";
    }

    @Override
    public int getVersion() {
        // validateKey accepts only keys whose version is at most this value.
        return 0;
    }

    @Override
    public MessageLite getPublicKey(MessageLite keyMessage) {
        // The public half stored with the private key when createKey made it.
        return ((EciesAeadHkdfPrivateKey) keyMessage).getPublicKey();
    }

    @Override
    public KeyTypeManager.KeyFactory<EciesAeadHkdfKeyFormat, EciesAeadHkdfPrivateKey> keyFactory() {
        return new KeyTypeManager.KeyFactory(EciesAeadHkdfKeyFormat.class) {
            @Override
            public MessageLite createKey(MessageLite keyMessage) throws GeneralSecurityException {
                EciesAeadHkdfKeyFormat eciesPrivateKeyFormat = (EciesAeadHkdfKeyFormat) keyMessage;
                // Each call generates a fresh key pair on the curve named in the requested format.
                KeyPair keyPair = EllipticCurves.generateKeyPair(SigUtil.toCurveType(eciesPrivateKeyFormat.getParams().getKemParams().getCurveType()));
                ECPublicKey ecPublicKey = (ECPublicKey) keyPair.getPublic();
                ECPrivateKey ecPrivateKey = (ECPrivateKey) keyPair.getPrivate();
                ECPoint w = ecPublicKey.getW();
                EciesAeadHkdfPublicKey.Builder builder = EciesAeadHkdfPublicKey.newBuilder();
                builder.setVersion(0);
                EciesAeadHkdfParams params = eciesPrivateKeyFormat.getParams();
                builder.setParams(params);
                // BigInteger.toByteArray is big-endian two's complement, so a coordinate whose top
                // bit is set gets a leading zero byte; for example, 0x80 becomes {0x00, 0x80}.
                ByteString x = ByteString.copyFrom(w.getAffineX().toByteArray());
                builder.setX(x);
                ByteString y = ByteString.copyFrom(w.getAffineY().toByteArray());
                builder.setY(y);
                EciesAeadHkdfPublicKey publicKey = builder.build();
                EciesAeadHkdfPrivateKey.Builder builder2 = EciesAeadHkdfPrivateKey.newBuilder();
                builder2.setVersion(0);
                builder2.setPublicKey(publicKey);
                // The private scalar S is stored in the same signed big-endian form, and
                // getPrimitive decodes it from these bytes.
                ByteString keyValue = ByteString.copyFrom(ecPrivateKey.getS().toByteArray());
                builder2.setKeyValue(keyValue);
                return builder2.build();
            }

            @Override
            public void validateKeyFormat(MessageLite keyMessage) throws GeneralSecurityException {
                // Only the params are checked; the format carries nothing else that this manager
                // reads.
                ArrayUtils.validateParams(((EciesAeadHkdfKeyFormat) keyMessage).getParams());
            }

            @Override
            public MessageLite parseKeyFormat(ByteString keyValueEnum) throws InvalidProtocolBufferException {
                return EciesAeadHkdfKeyFormat.parseFrom(keyValueEnum, ExtensionRegistryLite.getEmptyRegistry());
            }
        };
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        return KeyData.KeyMaterialType.ASYMMETRIC_PRIVATE;
    }

    @Override
    public void validateKey(MessageLite keyMessage) throws GeneralSecurityException {
        EciesAeadHkdfPrivateKey eciesPrivateKey = (EciesAeadHkdfPrivateKey) keyMessage;
        boolean hasKeyValue = true;
        // An empty key value sends control past the checks to the exception at the end.
        if (eciesPrivateKey.getKeyValue().size() == 0) {
            hasKeyValue = false;
        }
        if (hasKeyValue) {
            // Version and params are checked in turn, and each validator throws its own
            // GeneralSecurityException.
            Validators.validateVersion(eciesPrivateKey.getVersion(), 0);
            EciesAeadHkdfPublicKey eciesPublicKey = eciesPrivateKey.getPublicKey();
            if (eciesPublicKey == null) {
                eciesPublicKey = EciesAeadHkdfPublicKey.getDefaultInstance();
            }
            ArrayUtils.validateParams(eciesPublicKey.getParams());
            return;
        }
        throw new GeneralSecurityException("invalid ECIES private key");
    }
}
