package com.android.launcher3;

public final class VersionedKeyValue2 extends ProtoMessage<VersionedKeyValue2, VersionedKeyValue2.Builder> implements ProtoMessageOrBuilder {
    public static final VersionedKeyValue2 DEFAULT_INSTANCE;
    public static volatile ProtoParser<VersionedKeyValue2> PARSER = null;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    public ProtoBytes keyValue_ = ProtoBytes.EMPTY;
    public int version_;

    // Operations are dispatched by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(Operation method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKeyValue2();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser<VersionedKeyValue2> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends BaseBuilder<VersionedKeyValue2, Builder> implements ProtoMessageOrBuilder {
        public Builder() {
            super(VersionedKeyValue2.DEFAULT_INSTANCE);
        }
    }

    static {
        VersionedKeyValue2 defaultInstance = new VersionedKeyValue2();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.defaultInstanceMap.put(VersionedKeyValue2.class, defaultInstance);
    }

    public static void setKeyValue(VersionedKeyValue2 versionedKeyValue2, ProtoBytes bytes) {
        if (versionedKeyValue2 == null) {
            throw null;
        }
        bytes.getClass();
        versionedKeyValue2.keyValue_ = bytes;
    }
}
