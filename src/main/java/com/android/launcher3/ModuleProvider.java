package com.android.launcher3;

/** Provides what its module makes, anew on each get. */
public final class ModuleProvider<T> implements Provider<T> {
    public final Supplier<T> module;

    public ModuleProvider(Supplier<T> module) {
        this.module = module;
    }

    @Override
    public T get() {
        return module.get();
    }
}
