package com.android.launcher3;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;

public final class EciesPrivateKeyManager extends AbstractKeyManager {
    public EciesPrivateKeyManager() {
        // Pairs the private-key message with its public-key type; the factory builds an
        // EciesPrimitive from a stored private key.
        super(EciesPrivateKey.class, EciesPublicKey.class, new KeyManagerBase2.PrimitiveFactory(EciesPrimitive.class) {
            @Override
            public Object createPrimitive(Object obj) throws GeneralSecurityException {
                EciesPrivateKey eciesPrivateKey = (EciesPrivateKey) obj;
                EciesPublicKey eciesPublicKey = eciesPrivateKey.publicKey_;
                // A missing public key reads as the default instance, so the params lookup below
                // never dereferences null.
                if (eciesPublicKey == null) {
                    eciesPublicKey = EciesPublicKey.DEFAULT_INSTANCE;
                }
                EciesParams eciesParams = eciesPublicKey.getParams();
                HkdfParams hkdfParams = eciesParams.getHkdfParams();
                // The curve comes from the HKDF params; the key bytes are the scalar written by
                // createKey below.
                ECPrivateKey privateKey = ArrayUtils.getPrivateKey(ArrayUtils.toCurveSpec(hkdfParams.getCurve()), eciesPrivateKey.keyValue_.toByteArray());
                PointFormat pointFormat = new PointFormat(eciesParams.getDemParams().getAeadParams());
                // Argument order matters: key, salt, hash name, point format, then the
                // AEAD-derived point format.
                return new EciesPrimitiveImpl(privateKey, hkdfParams.hkdfSalt_.toByteArray(), ArrayUtils.toHashName(hkdfParams.getHashType()), ArrayUtils.toPointFormat(eciesParams.getEcPointFormat()), pointFormat);
            }
        });
    }

    @Override
    public KeyMessage parseKey(KeyValueEnum keyValueEnum) {
        return (EciesPrivateKey) GeneratedMessageLite.parseFrom(EciesPrivateKey.DEFAULT_INSTANCE, keyValueEnum, ExtensionRegistry.getEmptyRegistry());
    }

    @Override
    public String getKeyType() {
        // Must match the type URL recorded with stored keys, or they will not be matched to this
        // manager.
        return "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey";
    }

    @Override
    public KeyManagerBase2.KeyFormat<EciesPrivateKeyFormat, EciesPrivateKey> keyFormats() {
        return new KeyManagerBase2.KeyFormat(EciesPrivateKeyFormat.class) {
            @Override
            public Object createKey(KeyMessage keyMessage) {
                EciesPrivateKeyFormat eciesPrivateKeyFormat = (EciesPrivateKeyFormat) keyMessage;
                KeyPair keyPair = ArrayUtils.generateKeyPair(ArrayUtils.toCurveSpec(eciesPrivateKeyFormat.getParams().getHkdfParams().getCurve()));
                ECPublicKey ecPublicKey = (ECPublicKey) keyPair.getPublic();
                ECPrivateKey ecPrivateKey = (ECPrivateKey) keyPair.getPrivate();
                // The public point is stored as separate affine X and Y coordinates.
                ECPoint w = ecPublicKey.getW();
                EciesPublicKey.Builder builder = (EciesPublicKey.Builder) EciesPublicKey.DEFAULT_INSTANCE.createBuilder();
                // Each direct write to builder.instance needs copyOnWrite first so the builder
                // owns a mutable copy.
                builder.copyOnWrite();
                ((EciesPublicKey) builder.instance).version_ = 0;
                EciesParams params = eciesPrivateKeyFormat.getParams();
                builder.copyOnWrite();
                EciesPublicKey.setParams((EciesPublicKey) builder.instance, params);
                // BigInteger.toByteArray is minimal two's complement, so lengths vary; a 256-bit
                // coordinate with its top bit set yields 33 bytes.
                KeyValueEnum x = KeyValueEnum.copyFrom(w.getAffineX().toByteArray());
                builder.copyOnWrite();
                EciesPublicKey.setX((EciesPublicKey) builder.instance, x);
                KeyValueEnum y = KeyValueEnum.copyFrom(w.getAffineY().toByteArray());
                builder.copyOnWrite();
                EciesPublicKey.setY((EciesPublicKey) builder.instance, y);
                EciesPublicKey publicKey = (EciesPublicKey) builder.build();
                EciesPrivateKey.Builder builder2 = (EciesPrivateKey.Builder) EciesPrivateKey.DEFAULT_INSTANCE.createBuilder();
                builder2.copyOnWrite();
                ((EciesPrivateKey) builder2.instance).version_ = 0;
                builder2.copyOnWrite();
                EciesPrivateKey.setPublicKey((EciesPrivateKey) builder2.instance, publicKey);
                // The private scalar is stored with the same signed big-endian encoding as the
                // coordinates.
                KeyValueEnum keyValue = KeyValueEnum.copyFrom(ecPrivateKey.getS().toByteArray());
                builder2.copyOnWrite();
                EciesPrivateKey.setKeyValue((EciesPrivateKey) builder2.instance, keyValue);
                return (EciesPrivateKey) builder2.build();
            }

            @Override
            public void validateKeyFormat(KeyMessage keyMessage) throws GeneralSecurityException {
                // Applies the same parameter check that validateKey runs on stored keys.
                ArrayUtils.validateParams(((EciesPrivateKeyFormat) keyMessage).getParams());
            }

            @Override
            public KeyMessage parseKeyFormat(KeyValueEnum keyValueEnum) {
                return (EciesPrivateKeyFormat) GeneratedMessageLite.parseFrom(EciesPrivateKeyFormat.DEFAULT_INSTANCE, keyValueEnum, ExtensionRegistry.getEmptyRegistry());
            }
        };
    }

    @Override
    public KeyTypes.KeyMaterialType getKeyMaterialType() {
        return KeyTypes.KeyMaterialType.ASYMMETRIC_PRIVATE;
    }

    @Override
    public void validateKey(KeyMessage keyMessage) throws GeneralSecurityException {
        EciesPrivateKey eciesPrivateKey = (EciesPrivateKey) keyMessage;
        boolean hasKeyValue = true;
        // An empty key value is rejected before the version and params are checked.
        if (eciesPrivateKey.keyValue_.size() == 0) {
            hasKeyValue = false;
        }
        if (hasKeyValue) {
            KeyVersions.validateVersion(eciesPrivateKey.version_, 0);
            EciesPublicKey eciesPublicKey = eciesPrivateKey.publicKey_;
            if (eciesPublicKey == null) {
                eciesPublicKey = EciesPublicKey.DEFAULT_INSTANCE;
            }
            ArrayUtils.validateParams(eciesPublicKey.getParams());
            return;
        }
        throw new GeneralSecurityException("invalid ECIES private key");
    }
}
