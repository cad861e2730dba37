/*
 * Provides shared behaviour for action bar views: a fading show/hide animation, child measure and
 * layout helpers, and touch and hover handling that consumes every event. animateVisibility runs
 * an alpha animation whose shared listener makes the view VISIBLE when the animation starts and
 * applies the requested visibility when it ends, unless it was cancelled. setVisibility cancels
 * any running animation first, so a later end callback does not undo a direct change. On a
 * configuration change the content height is reread from the action bar style and, when a policy
 * is set, its size bucket is recomputed.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import projekt.launcher.R;

/**
 * Base class for action bar views with an animated visibility.
 */
public abstract class AbstractActionBarView extends ViewGroup {
    public ActionMenuView overflowMenuView;

    public final Context themedContext;
    /**
     * The animation started by animateVisibility; set back to null only when one ends without
     * being cancelled.
     */
    public ViewPropertyAnimatorCompat visibilityAnimator;
    /**
     * One listener is shared by every visibility animation, so its targetVisibility always holds
     * the latest request.
     */
    public final VisibilityAnimatorListener visibilityListener = new VisibilityAnimatorListener();
    public int contentHeight;

    public ActionButtonPolicy policy;
    /**
     * True from an unhandled ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it is set, touch
     * events skip the superclass.
     */
    public boolean swallowingTouch;
    public boolean swallowingHover;

    public AbstractActionBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedValue actionBarStyle = new TypedValue();
        // Popups use actionBarPopupTheme only when the theme resolves it to a non-zero resource
        // id; otherwise themedContext is the view's own context.
        if (context.getTheme().resolveAttribute(R.attr.actionBarPopupTheme, actionBarStyle, true)
                && actionBarStyle.resourceId != 0) {
            themedContext = new ContextThemeWrapper(context, actionBarStyle.resourceId);
        } else {
            themedContext = context;
        }
    }

    /**
     * Fades to alpha 1 for VISIBLE and to alpha 0 for any other value over duration ms. The view
     * only becomes GONE or INVISIBLE when the listener's end callback runs. Returns the configured
     * animator.
     */
    public ViewPropertyAnimatorCompat animateVisibility(final int visibility, long duration) {
        if (visibilityAnimator != null) {
            // Cancelling first marks the shared listener canceled, so the old animation's end
            // callback does not apply a stale visibility.
            visibilityAnimator.cancel();
        }
        ViewPropertyAnimatorCompat anim;
        if (visibility == VISIBLE) {
            // Only a hidden view restarts from transparent; a view that is already visible fades
            // in from its current alpha.
            if (getVisibility() != VISIBLE) {
                setAlpha(0f);
            }
            anim = ViewCompat.animate(this);
            anim.alpha(1f);
            anim.setDuration(duration);
            visibilityAnimator = anim;
            visibilityListener.targetVisibility = visibility;
            // The listener that applies targetVisibility is attached only while the view is still
            // referenced (setListener checks).
            anim.setListener(visibilityListener);
            return anim;
        } else {
            anim = ViewCompat.animate(this);
            anim.alpha(0f);
            anim.setDuration(duration);
            visibilityAnimator = anim;
            visibilityListener.targetVisibility = visibility;
            anim.setListener(visibilityListener);
            return anim;
        }
    }

    /**
     * Measures the child with availableWidth as its upper bound and returns the width left after
     * the child and spacing, never below zero; e.g. 200 available, a 120-wide child and spacing 10
     * give 70.
     */
    public int measureChildWidth(View child, int availableWidth, int childSpecHeight, int spacing) {
        child.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST), childSpecHeight);
        return Math.max(0, availableWidth - child.getMeasuredWidth() - spacing);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // contentHeight falls back to 0 when the style does not set this attribute.
        TypedArray a = getContext().obtainStyledAttributes(null, StyleableAttrs.LAUNCHER_ATTRS, R.attr.actionBarStyle, 0);
        this.contentHeight = a.getLayoutDimension(13, 0);
        a.recycle();

        if (policy != null) {
            // sizeClass comes from the screen size in dp: smallest width 411 and width 411 give 3,
            // width 320 gives 2, a 540 dp phone gives 4, and smallest width 800 gives 5.
            Configuration config = policy.context.getResources().getConfiguration();
            int width = config.screenWidthDp;
            int height = config.screenHeightDp;
            int smallestWidth = config.smallestScreenWidthDp;
            // Pick a size bucket from the screen dimensions
            policy.sizeClass = smallestWidth <= 600 && width <= 600 && (width <= 960 || height <= 720) && (width <= 720 || height <= 960) ? (width < 500 && (width <= 640 || height <= 480) && (width <= 480 || height <= 640) ? (width >= 360 ? 3 : 2) : 4) : 5;
            if (policy.overflowPresenter != null) policy.overflowPresenter.setReserveOverflow(true);
        }
    }

    @Override
    public boolean onHoverEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            // A new hover sequence starts unswallowed
            swallowingHover = false;
        }
        if (!swallowingHover) {
            final boolean handled = super.onHoverEvent(ev);
            if (action == MotionEvent.ACTION_HOVER_ENTER && !handled) {
                // Nothing handled the enter, so consume the rest of the sequence
                swallowingHover = true;
            }
        }
        if (action == MotionEvent.ACTION_HOVER_EXIT || action == MotionEvent.ACTION_CANCEL) {
            swallowingHover = false;
        }
        // Always reports the hover as consumed, so it never reaches views beneath this one.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts unswallowed
            swallowingTouch = false;
        }
        if (!swallowingTouch) {
            final boolean handled = super.onTouchEvent(ev);
            if (action == MotionEvent.ACTION_DOWN && !handled) {
                // Nothing handled the down, so consume the rest of the gesture
                swallowingTouch = true;
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            swallowingTouch = false;
        }
        // Always reports the touch as consumed, even while a gesture is being swallowed.
        return true;
    }

    /**
     * Centres the child vertically within contentHeight, starting at x, or ending at x when
     * reverse is set.
     */
    public int layoutChild(View child, int x, int y, int contentHeight, boolean reverse) {
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        // e.g. contentHeight 56, child height 24 and y 0 give childY 16.
        int childY = y + (contentHeight - height) / 2;
        if (reverse) {
            child.layout(x - width, childY, x, childY + height);
        } else {
            child.layout(x, childY, x + width, childY + height);
        }
        // Signed advance: adding it to x steps past the child. With reverse, x 300 and width 48,
        // the child spans 252 to 300 and the result is -48.
        return reverse ? -width : width;
    }

    @Override
    public void setVisibility(int visibility) {
        // A call that matches the current visibility does nothing and leaves any running animation
        // alone; e.g. setVisibility(VISIBLE) during a fade-out does not stop it.
        if (visibility != getVisibility()) {
            if (visibilityAnimator != null) visibilityAnimator.cancel();
            super.setVisibility(visibility);
        }
    }

    public class VisibilityAnimatorListener implements ViewPropertyAnimatorListener {

        public boolean canceled = false;
        public int targetVisibility;

        @Override
        public void onAnimationCancel(View view) {
            canceled = true;
        }

        @Override
        public void onAnimationStart(View view) {
            // Uses the superclass setter so the override does not cancel the animation that is
            // just starting. Also clears the flag left by an earlier cancel.
            AbstractActionBarView.super.setVisibility(View.VISIBLE);
            canceled = false;
        }

        @Override
        public void onAnimationEnd(View view) {
            // A cancelled run leaves both the visibility and visibilityAnimator unchanged.
            if (canceled) {
                return;
            }
            visibilityAnimator = null;
            AbstractActionBarView.super.setVisibility(targetVisibility);
        }
    }
}
