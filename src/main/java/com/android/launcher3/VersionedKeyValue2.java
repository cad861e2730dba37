/*
 * A protobuf-lite message on Tink's shaded runtime with two fields: an int version (field 1) and a
 * bytes keyValue (field 2). The runtime calls dynamicMethod to get schema info, new instances,
 * builders, the default instance and a lazily built parser. The static block creates and registers
 * the default instance at class load.
 */
package com.android.launcher3;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class VersionedKeyValue2 extends GeneratedMessageLite<VersionedKeyValue2, VersionedKeyValue2.Builder> implements MessageLiteOrBuilder {
    public static final VersionedKeyValue2 DEFAULT_INSTANCE;
    public static volatile Parser<VersionedKeyValue2> PARSER = null;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Starts as empty bytes, and the setter rejects null, so the field is never null.
     */
    public ByteString keyValue_ = ByteString.EMPTY;
    public int version_;

    // Operations are dispatched by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // Reports the message as already initialized, because it has no required fields.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The field names follow field-number order, version_ then keyValue_, which the
                // runtime matches to the declared fields.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKeyValue2();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER means concurrent first calls
                // publish only one parser.
                Parser<VersionedKeyValue2> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValue2, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(VersionedKeyValue2.DEFAULT_INSTANCE);
        }
    }

    static {
        VersionedKeyValue2 defaultInstance = new VersionedKeyValue2();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering the instance lets the runtime find the default instance for this class
        // without calling dynamicMethod.
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue2.class, defaultInstance);
    }

    public static void setKeyValue(VersionedKeyValue2 versionedKeyValue2, ByteString bytes) {
        if (versionedKeyValue2 == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        // getClass throws a NullPointerException on null bytes before any assignment happens.
        bytes.getClass();
        versionedKeyValue2.keyValue_ = bytes;
    }
}
