/* Stand-in for a Firebase component's event archive (Firebase components, not served). */
package com.android.launcher3;

/** Where the {@link ServiceProvider}'s events are kept until they are sent. */
public interface Archivar {
}
