/*
 * Subclass of BaseAnimation that adds no members of its own.
 */
package com.android.launcher3;

public class EmptyAnimation extends BaseAnimation {
}
