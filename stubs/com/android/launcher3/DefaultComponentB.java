/* Stand-in for the second component of ComponentSet's library (not served). */
package com.android.launcher3;

/**
 * The second component in ComponentSet's fixed list.
 */
public final class DefaultComponentB implements Component {
}
