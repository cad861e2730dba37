/*
 * A protocol-buffer lite message holding a version number, HMAC parameters and key bytes, built on
 * Tink's shaded GeneratedMessageLite. A static block creates and registers the default instance.
 * The static setters write fields directly into a given message. dynamicMethod answers the
 * runtime's requests for field metadata, new instances, builders, the default instance and a
 * lazily created parser.
 */
package com.android.launcher3;

import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class VersionedParams extends GeneratedMessageLite<VersionedParams, VersionedParams.Builder>
        implements MessageLiteOrBuilder {
    public static final VersionedParams DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Volatile so that a parser created under the lock in dynamicMethod is seen fully built by
     * other threads.
     */
    public static volatile Parser<VersionedParams> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    public ByteString keyValue_ = ByteString.EMPTY;
    public HmacParams params_;
    public int version_;

    static {
        VersionedParams versionedParams = new VersionedParams();
        DEFAULT_INSTANCE = versionedParams;
        // Registration lets the runtime find the default instance by class before any parsing or
        // building.
        GeneratedMessageLite.registerDefaultInstance(VersionedParams.class, versionedParams);
    }

    public static void setKeyValue(VersionedParams versionedParams, ByteString keyValueEnum) {
        if (versionedParams == null) {
            throw null;
        }
        // getClass is called only so that a null value throws NullPointerException before it is
        // stored.
        keyValueEnum.getClass();
        versionedParams.keyValue_ = keyValueEnum;
    }

    public static void setParams(VersionedParams versionedParams, HmacParams params) {
        if (versionedParams == null) {
            throw null;
        }
        params.getClass();
        versionedParams.params_ = params;
    }

    public HmacParams getParams() {
        HmacParams params = this.params_;
        // An unset params field reads as the default HmacParams instance rather than null.
        return params == null ? HmacParams.getDefaultInstance() : params;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // The case numbers follow the declaration order of MethodToInvoke, and the ordinal picks
        // which request the runtime made.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Java field names in field-number order 1, 2, 3, matching the constants above.
                Object[] objArr = {"version_", "params_", "keyValue_"};
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new VersionedParams();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<VersionedParams> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedParams.class) {
                        // The second read under the class lock stops two threads from each
                        // creating and storing a parser.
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

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedParams, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            // The builder starts from the shared default instance.
            super(VersionedParams.DEFAULT_INSTANCE);
        }
    }
}
