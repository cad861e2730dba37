/* Stand-in for a Firebase component module's provider (Firebase components, not served). */
package com.android.launcher3;

import java.util.Objects;

/** Provides what its module makes, anew on each get; a module may not make null. */
public final class ModuleProvider<T> implements Supplier2<T> {
    public final Supplier2<T> module;

    public ModuleProvider(Supplier2<T> module) {
        this.module = module;
    }

    @Override
    public T get() {
        return Objects.requireNonNull(module.get(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
