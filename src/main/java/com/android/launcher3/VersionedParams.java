package com.android.launcher3;

public final class VersionedParams extends GeneratedMessageLite<VersionedParams, VersionedParams.Builder>
        implements MessageLiteOrBuilder {
    public static final VersionedParams DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static volatile Parser<VersionedParams> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    public KeyValueEnum keyValue_ = KeyValueEnum.UNSET;
    public Params params_;
    public int version_;

    static {
        VersionedParams versionedParams = new VersionedParams();
        DEFAULT_INSTANCE = versionedParams;
        GeneratedMessageLite.defaultInstanceMap.put(VersionedParams.class, versionedParams);
    }

    public static void setKeyValue(VersionedParams versionedParams, KeyValueEnum keyValueEnum) {
        if (versionedParams == null) {
            throw null;
        }
        keyValueEnum.getClass();
        versionedParams.keyValue_ = keyValueEnum;
    }

    public static void setParams(VersionedParams versionedParams, Params params) {
        if (versionedParams == null) {
            throw null;
        }
        params.getClass();
        versionedParams.params_ = params;
    }

    public Params getParams() {
        Params params = this.params_;
        return params == null ? Params.DEFAULT_INSTANCE : params;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"version_", "params_", "keyValue_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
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

    public static final class Builder extends GeneratedMessageLite.AbstractBuilder<VersionedParams, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(VersionedParams.DEFAULT_INSTANCE);
        }
    }
}
