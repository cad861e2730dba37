/* Stand-in for androidx.transition's WindowIdImpl (package-private). */
package com.android.launcher3;

/**
 * A window's identity, compared by equals (androidx.transition keeps its own package-private).
 */
public interface WindowIdImpl {
}
