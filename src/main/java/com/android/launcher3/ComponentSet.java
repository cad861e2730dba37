/*
 * Holds a static array of two default Component instances, created once at class load.
 */
package com.android.launcher3;

public class ComponentSet {
    public static final Component[] components = new Component[] {
            new DefaultComponentA(),
            new DefaultComponentB()

    };
}
