/* Stand-in for a Firebase component value (Firebase components, not served). */
package com.android.launcher3;

/** What {@link ObjectProvider} makes, a new one for each caller. */
public class ProvidedInstance {
}
