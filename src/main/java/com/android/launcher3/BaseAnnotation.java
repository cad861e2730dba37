package com.android.launcher3;

/**
 * An annotation that TargetAnnotation refines with the class it refers to.
 */
public interface BaseAnnotation {
}
