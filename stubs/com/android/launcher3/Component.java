/* Stand-in for the component type of ComponentSet's library (not served). */
package com.android.launcher3;

/**
 * One of the fixed components that ComponentSet lists.
 */
public interface Component {
}
