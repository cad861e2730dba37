/* Stand-in for the first component of ComponentSet's library (not served). */
package com.android.launcher3;

/**
 * The first component in ComponentSet's fixed list.
 */
public final class DefaultComponentA implements Component {
}
