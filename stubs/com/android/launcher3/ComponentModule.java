/* Stand-in for a Firebase component module (Firebase components, not served). */
package com.android.launcher3;

/** Makes the {@link SharedComponent}. */
public final class ComponentModule implements Supplier2<SharedComponent> {
    @Override
    public SharedComponent get() {
        return new SharedComponent();
    }
}
