/*
 * Maps a string argument to an object; the lookup rule and result type are left to each
 * implementer.
 */
package com.android.launcher3;

public interface Resolver {
    Object resolve(String lieferant);
}
