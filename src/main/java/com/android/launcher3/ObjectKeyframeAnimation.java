package com.android.launcher3;

/**
 * A typed KeyframeAnimation subclass for Object values.
 */
public class ObjectKeyframeAnimation extends KeyframeAnimation<Object, StateCallback> {

  /**
   * The keyframes argument is not stored by this constructor.
   */
  public ObjectKeyframeAnimation(Keyframes keyframes) {
  }
}
