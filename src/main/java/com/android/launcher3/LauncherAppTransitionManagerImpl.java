package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * The launcher's side of the app transitions: the animation of its views when the user comes back
 * home over the closing app's windows. The class the launcher uses is named by
 * R.string.app_transition_manager_class.
 */
public class LauncherAppTransitionManagerImpl {
    private static final long DURATION = 250;

    public final Launcher launcher;
    /** The icon the last app was started from, until the launcher comes back. */
    public View sourceView;

    public LauncherAppTransitionManagerImpl(Context context) {
        launcher = Launcher.getLauncher(context);
    }

    /** The animation for the return home: the home screen's content fades and grows back in. */
    public Animator createAnimator(LaunchTarget[] targets) {
        sourceView = null;
        AnimatorSet anim = new AnimatorSet();
        anim.play(contentAnimator(0.92f));
        return anim;
    }

    /** The space the closing windows cover, in the launcher's coordinates. */
    public Rect getTargetsBounds(LaunchTarget[] targets) {
        Rect bounds = new Rect();
        for (LaunchTarget target : targets) {
            if (target.mode == LaunchTarget.MODE_CLOSING) {
                bounds.union(target.bounds);
            }
        }
        return bounds;
    }

    /** Brings the rest of the home screen back while the window shrinks into the view v. */
    public void addAnimators(AnimatorSet anim, View v, Rect windowBounds, boolean toLauncher) {
        anim.play(contentAnimator(toLauncher ? 0.96f : 1f));
    }

    /** The view v moves from the window's bounds to its own place (or back, away from home). */
    public Animator createViewAnimator(View v, LaunchTarget[] targets, Rect windowBounds,
            boolean toLauncher) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        float scale = v.getWidth() == 0 ? 1f : windowBounds.width() / (float) v.getWidth();
        float dx = windowBounds.exactCenterX() - (location[0] + v.getWidth() / 2f);
        float dy = windowBounds.exactCenterY() - (location[1] + v.getHeight() / 2f);
        float from = toLauncher ? 1f : 0f;
        float to = 1f - from;
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1 + (scale - 1) * from, 1 + (scale - 1) * to),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1 + (scale - 1) * from, 1 + (scale - 1) * to),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, dx * from, dx * to),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, dy * from, dy * to));
        anim.setDuration(DURATION);
        return anim;
    }

    private Animator contentAnimator(float startScale) {
        View content = launcher.workspaceContent;
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(content,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, startScale, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, startScale, 1f));
        anim.setDuration(DURATION);
        return anim;
    }
}
