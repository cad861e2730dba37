/* Stand-in for a Firebase component factory (Firebase components, not served). */
package com.android.launcher3;

/** A {@link Provider} that makes its value from other providers' values. */
public interface InstanceProvider<T> extends Provider<T> {
}
