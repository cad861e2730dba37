package com.android.launcher3;

/**
 * Transforms one object into another.
 */
public interface WidthChangeCallback {
  /**
   * Both the argument and the result are untyped Objects, so callers must cast.
   */
  public Object transform(Object workspace);
}
