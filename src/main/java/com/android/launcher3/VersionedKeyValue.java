/*
 * Protobuf-lite message with an int version as field 1 and a bytes key value as field 2, built on
 * Tink's shaded protobuf runtime. The runtime calls dynamicMethod to get the schema, new
 * instances, builders, the default instance and a parser. The static block registers the default
 * instance so that lookups by class work.
 */
package com.android.launcher3;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class VersionedKeyValue extends GeneratedMessageLite<VersionedKeyValue, VersionedKeyValue.Builder> implements MessageLiteOrBuilder {
    public static final VersionedKeyValue DEFAULT_INSTANCE;
    public static volatile Parser<VersionedKeyValue> PARSER;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Starts as empty bytes rather than null, so an unset field reads as empty.
     */
    public ByteString keyValue_ = ByteString.EMPTY;
    public int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValue, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(VersionedKeyValue.DEFAULT_INSTANCE);
        }
    }

    static {
        VersionedKeyValue defaultInstance = new VersionedKeyValue();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, defaultInstance);
    }

    public VersionedKeyValue() {
    }

    /**
     * A null message or value throws a NullPointerException. The getClass() call serves only as
     * the null check on the value.
     */
    public static void setKeyValue(VersionedKeyValue message, ByteString keyValue) {
        if (message == null) {
            throw null;
        }
        keyValue.getClass();
        message.keyValue_ = keyValue;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Cases follow the ordinals of GeneratedMessageLite.MethodToInvoke, and any other
        // operation is unsupported.
        switch (methodToInvoke.ordinal()) {
            case 0:
                // Reports the message as initialised, since it has no required fields.
                return Byte.valueOf((byte) 1);
            case 1:
                // No memoised initialisation flag is stored.
                return null;
            case 2:
                // Names the backing fields the runtime reads and writes for this message.
                Object[] objArr = new Object[]{"version_", "keyValue_"};
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new VersionedKeyValue();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER builds one shared parser lazily.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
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
}
