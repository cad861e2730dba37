package com.android.launcher3;

import javax.annotation.Nullable;

public interface Resolver {

    public static final Resolver DEFAULT = new Resolver() {
        @Override
        public Resolution resolve(Request request, Options options) {
            return DefaultResolver.resolve(request, options);
        }
    };

    @Nullable
    Resolution resolve(@Nullable Request request, Options options);
}
