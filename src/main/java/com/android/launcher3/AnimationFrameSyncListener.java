package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Adjusts the play time of an animation during its first frames, based on a global frame
 * counter, and detaches itself once more than one frame has passed.
 */
public class AnimationFrameSyncListener extends AnimatorListenerAdapter implements
        ValueAnimator.AnimatorUpdateListener {

    /**
     * Static, so the counter and flag are shared by every instance; frame counts are measured
     * against this one global counter.
     */
    public static ViewTreeObserver.OnDrawListener drawListener;
    public static long frameCounter;
    public static boolean syncEnabled;

    public final View target;
    public long startTime = -1;
    public long startFrame;
    public boolean frameClamped;
    public boolean updating;

    public AnimationFrameSyncListener(ValueAnimator animator, View target) {
        this.target = target;
        animator.addUpdateListener(this);
    }

    public static void incrementFrameCounter() {
        // Advances the global counter read by every listener; each listener counts frames as the
        // difference from the value it saw first.
        frameCounter++;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ValueAnimator animator = ((ValueAnimator) animation);
        animator.addUpdateListener(this);
        // Runs one update at start so the first-frame adjustment applies before the animator's own
        // first tick.
        onAnimationUpdate(animator);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        long now = System.currentTimeMillis();
        // -1 marks "not yet seen"; the first update records both the wall time and the frame
        // counter as the baseline.
        if (startTime == -1) {
            startFrame = frameCounter;
            startTime = now;
        }

        long time = animation.getCurrentPlayTime();
        boolean atEnd = Float.compare(1f, animation.getAnimatedFraction()) == 0;
        // The updating flag stops re-entry, since setCurrentPlayTime triggers onAnimationUpdate
        // again from inside this method.
        if (!updating && syncEnabled && time < animation.getDuration() && !atEnd) {
            updating = true;
            long frameCount = frameCounter - startFrame;
            // Only within the first second after the baseline; later updates with a count of zero
            // leave the play time alone.
            if (frameCount == 0 && now < startTime + 1000 && time > 0) {
                // This is the first frame; ensure the animation starts at zero and force a re-draw.
                target.getRootView().invalidate();
                animation.setCurrentPlayTime(0);
            } else if (frameCount == 1 && now < startTime + 1000 && !frameClamped
                    && now > startTime + 16 && time > 16) {
                // This is the second frame; ensure animator time is the same as one frame (1/60)
                animation.setCurrentPlayTime(16);
                // Clamping is done at most once per listener, even if several updates arrive
                // during the second frame.
                frameClamped = true;
            } else if (frameCount > 1) {
                // Past the second frame; stop adjusting by removing this listener later.
                target.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removal is posted rather than done inline, so the animator's listener
                        // list is not changed while it is dispatching this update.
                        animation.removeUpdateListener(AnimationFrameSyncListener.this);
                    }
                });
            }
            updating = false;
        }
    }
}
