/*
 * Joins StateHolder2 with Cloneable, so implementers may use Object.clone.
 */
package com.android.launcher3;

public interface Duplicable extends StateHolder2, Cloneable {
}
