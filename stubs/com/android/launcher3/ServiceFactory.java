/* Stand-in for a Firebase component module (Firebase components, not served). */
package com.android.launcher3;

/** Makes the {@link Service}. */
public final class ServiceFactory implements Supplier2<Service> {
    @Override
    public Service get() {
        return new Service();
    }
}
