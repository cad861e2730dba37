/*
 * Lottie keyframe for point values that copies another keyframe's start and end points,
 * interpolator and frames. It then builds a Path between the two points using that keyframe's
 * control points. The path is built in the constructor and again on each later call to createPath.
 */
package com.android.launcher3;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

public class PathKeyframe extends Keyframe<PointF> {
  public Path path;
  
  public final Keyframe<PointF> keyframe;
  
  public PathKeyframe(LottieComposition paramLottieComposition, Keyframe<PointF> paramKeyframe) {
    super(paramLottieComposition, paramKeyframe.startValue, paramKeyframe.endValue, paramKeyframe.interpolator, paramKeyframe.startFrame, paramKeyframe.endFrame);
    this.keyframe = paramKeyframe;
    createPath();
  }
  
  public void createPath() {
    boolean bool;
    // Only an existing end point that differs from the start gets a path. A zero-length move, or a
    // missing end value, leaves path as it was, which is null right after construction.
    if (this.endValue != null && this.startValue != null && this.startValue.equals(((PointF)this.endValue).x, ((PointF)this.endValue).y)) {
      bool = true;
    } else {
      bool = false;
    } 
    if (this.endValue != null && !bool)
      this.path = Utils.createPath(this.startValue, this.endValue, this.keyframe.pathCp1, this.keyframe.pathCp2); 
  }
}
