/* Stand-in for a Firebase component's system work (Firebase components, not served). */
package com.android.launcher3;

/** The system work the {@link ServiceProvider} runs its tasks through. */
public interface OsActions {
}
