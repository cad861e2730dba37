/*
 * Extends BaseAnnotation with getTargetClass, which returns the class the annotation applies to.
 */
package com.android.launcher3;

public interface TargetAnnotation extends BaseAnnotation {
    Class<?> getTargetClass();
}
