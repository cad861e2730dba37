package com.android.launcher3;

/** Makes the {@link SharedComponent}. */
public final class ComponentModule implements Supplier<SharedComponent> {
    @Override
    public SharedComponent get() {
        return new SharedComponent();
    }
}
