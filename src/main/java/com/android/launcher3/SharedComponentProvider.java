package com.android.launcher3;

public final class SharedComponentProvider implements ValueProvider {

    public static SharedComponentProvider instance = new SharedComponentProvider();
    public final ValueProvider<SharedComponent> provider = ZipCopier.doubleCheck(
        new ModuleProvider(new ComponentModule()));

    @Override
    public final Object get() {
        return (SharedComponent) provider.get();
    }
}
