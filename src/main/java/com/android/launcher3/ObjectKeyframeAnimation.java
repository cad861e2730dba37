package com.android.launcher3;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * A typed KeyframeAnimation subclass for Object values.
 */
public class ObjectKeyframeAnimation extends KeyframeAnimation<Object, StateCallback> {

  /**
   * The keyframes argument is not stored by this constructor.
   */
  public ObjectKeyframeAnimation(List<Keyframe<Object>> keyframes) {
  }
}
