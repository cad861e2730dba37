/* Stand-in for a Firebase component (Firebase components, not served). */
package com.android.launcher3;

/** The component that {@link SharedComponentProvider} shares. */
public class SharedComponent {
}
