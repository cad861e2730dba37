/* Stand-in for a Firebase component's clock (Firebase components, not served). */
package com.android.launcher3;

/** The time source of the {@link ServiceProvider}. */
public interface FrameClock {
}
