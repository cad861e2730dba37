package com.android.launcher3;

import java.util.Objects;

/**
 * Provider that creates a new {@link ProvidedInstance} on every call.
 */
public final class ObjectProvider implements Provider {

    public static final ObjectProvider INSTANCE = new ObjectProvider();

    @Override
    public Object get() {
        ProvidedInstance instance = new ProvidedInstance();
        // This check cannot fail here, because the instance was just constructed.
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
