/*
 * Immutable holder for a single name string, set once in the constructor.
 */
package com.android.launcher3;

public final class NameHolder {
    public final String name;

    public NameHolder(String str) {
        this.name = str;
    }
}
