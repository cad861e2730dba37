/* Stand-in for a Firebase component value key (Firebase components, not served). */
package com.android.launcher3;

/** Names a value in a {@link ValueSource}; each key names its own value. */
public final class CacheKey {
}
