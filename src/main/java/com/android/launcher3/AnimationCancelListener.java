/*
 * Cancellation callback that detaches the owner's animated view and stops its animation, then
 * clears the owner's animator, so a cancelled signal leaves the owner holding neither.
 */
package com.android.launcher3;

import android.view.View;

import androidx.core.os.CancellationSignal;

public class AnimationCancelListener implements CancellationSignal.OnCancelListener {
  public final FragmentAnimationHost mOwner;

  public AnimationCancelListener(FragmentAnimationHost owner) {
    mOwner = owner;
  }

  @Override
  public void onCancel() {
    if (mOwner.getAnimatedView() != null) {
      final View animatingView = mOwner.getAnimatedView();
      // Clear any references so that any existing animation won't modify the view.
      mOwner.setAnimatedView(null);
      animatingView.clearAnimation();
    }
    // Runs even when no view was set, so the animator is cleared on every cancel.
    mOwner.setAnimator(null);
  }
}
