package com.android.launcher3;

/**
 * The second component in ComponentSet's fixed list.
 */
public final class DefaultComponentB implements Component {
}
