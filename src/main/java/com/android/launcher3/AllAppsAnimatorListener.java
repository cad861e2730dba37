/*
 * Starts a spring animation on the all-apps container once a driving value animation passes a
 * fixed point in its progress. On each frame the listener checks the animated fraction. The first
 * time it reaches 0.55 it calls clearPending with the apps view id and starts the container's
 * spring with a velocity scaled by the given factor. It then drops its own pending flag, so each
 * listener starts the spring at most once.
 */
package com.android.launcher3;

import android.animation.ValueAnimator;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.android.launcher3.allapps.AllAppsContainerView;

public class AllAppsAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final AllAppsContainerView container;
  
  public boolean pending;
  
  public final float scale;
  
  public AllAppsAnimatorListener(AllAppsContainerView paramAllAppsContainerView, float paramFloat) {
    this.container = paramAllAppsContainerView;
    this.scale = paramFloat;
    this.pending = true;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
    // Later frames past the threshold do nothing because pending is set false below, so a fresh
    // listener is needed to trigger the spring again.
    if (this.pending && paramValueAnimator.getAnimatedFraction() >= 0.55F) {
      int i = this.container.appsContainer.getId();
      this.container.clearPending(i);
      SpringContainerLayout springLayout = this.container;
      // The start velocity grows linearly with scale: a scale of 2 gives 270.
      float f = this.scale * 135.0F;
      DynamicAnimation.OnAnimationEndListener endListener = new DynamicAnimation.OnAnimationEndListener() {
          @Override
          public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
            // Whether the spring ended or was canceled, the apps view id is removed from the
            // container's pending collection and the container is redrawn.
            AllAppsAnimatorListener.this.container.pending.delete(i);
            AllAppsAnimatorListener.this.container.invalidate();
          }
        };
      springLayout.startAnimation(1.0F);
      DynamicAnimation physicsAnimation = springLayout.spring;
      physicsAnimation.addEndListener(endListener);
      SpringAnimation scrollSpring = springLayout.spring;
      scrollSpring.setStartVelocity(f);
      scrollSpring.setStartValue(springLayout.container);
      scrollSpring.start();
      this.pending = false;
    } 
  }
}
