/* Stand-in for Tink's package-private HybridUtil (ECIES parameter names and checks); see EciesPrivateKeyManager. */
package com.android.launcher3;

import com.google.crypto.tink.Registry;
import com.google.crypto.tink.proto.EcPointFormat;
import com.google.crypto.tink.proto.EciesAeadHkdfParams;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.signature.internal.SigUtil;
import com.google.crypto.tink.subtle.EllipticCurves;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * Checks that the curve, the HKDF hash and the point format are known and that the DEM
     * template makes a key.
     */
    public static void validateParams(EciesAeadHkdfParams params) throws GeneralSecurityException {
        EllipticCurves.getCurveSpec(SigUtil.toCurveType(params.getKemParams().getCurveType()));
        toHashName(params.getKemParams().getHkdfHashType());
        if (params.getEcPointFormat() == EcPointFormat.UNKNOWN_FORMAT) {
            throw new GeneralSecurityException("unknown EC point format");
        }
        Registry.newKeyData(params.getDemParams().getAeadDem());
    }

    /** The JCE name of the HMAC over the given hash, which the HKDF uses. */
    public static String toHashName(HashType hash) throws NoSuchAlgorithmException {
        switch (hash) {
            case SHA1:
                return "HmacSha1";
            case SHA224:
                return "HmacSha224";
            case SHA256:
                return "HmacSha256";
            case SHA384:
                return "HmacSha384";
            case SHA512:
                return "HmacSha512";
            default:
                throw new NoSuchAlgorithmException("hash unsupported for HMAC: " + hash);
        }
    }

    public static EllipticCurves.PointFormatType toPointFormat(EcPointFormat format) throws GeneralSecurityException {
        switch (format) {
            case UNCOMPRESSED:
                return EllipticCurves.PointFormatType.UNCOMPRESSED;
            case DO_NOT_USE_CRUNCHY_UNCOMPRESSED:
                return EllipticCurves.PointFormatType.DO_NOT_USE_CRUNCHY_UNCOMPRESSED;
            case COMPRESSED:
                return EllipticCurves.PointFormatType.COMPRESSED;
            default:
                throw new GeneralSecurityException("unknown point format: " + format);
        }
    }
}
