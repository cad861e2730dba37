package com.android.launcher3;

/** Makes the {@link Service}. */
public final class ServiceFactory implements Supplier<Service> {
    @Override
    public Service get() {
        return new Service();
    }
}
