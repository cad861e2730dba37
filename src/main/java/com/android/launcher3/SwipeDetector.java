package com.android.launcher3;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Follows vertical swipes: a swipe starts once the finger moves past the touch slop (at once with
 * ignoreSlop) in a direction that scrollConditions allows, and when the finger lifts the listener
 * hears the fling velocity (px per ms), then the swipe's end. finishSwipe makes it ready again.
 */
public class SwipeDetector {
    public static final int VERTICAL = 1;
    /** Directions for scrollConditions. */
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;

    public interface Listener {
        void onSwipeStart(boolean up);

        boolean onFling(float velocityX, float velocityY);

        void onSwipeEnd(float progress, boolean finish);
    }

    private static final int IDLE = 0;
    private static final int SWIPING = 1;
    private static final int SETTLING = 2;

    public final Listener listener;
    public final int orientation;
    public int scrollConditions = DIRECTION_UP | DIRECTION_DOWN;
    public boolean ignoreSlop;
    private final float touchSlop;
    private final float height;
    private final PointF downPoint = new PointF();
    private VelocityTracker velocityTracker;
    private int state = IDLE;

    public SwipeDetector(Context context, Listener listener, int orientation) {
        this.listener = listener;
        this.orientation = orientation;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        height = context.getResources().getDisplayMetrics().heightPixels;
    }

    public void onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(ev.getX(), ev.getY());
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                float dy = ev.getY() - downPoint.y;
                int direction = dy < 0 ? DIRECTION_UP : DIRECTION_DOWN;
                if (state == IDLE && dy != 0 && (ignoreSlop || Math.abs(dy) > touchSlop)
                        && (scrollConditions & direction) != 0) {
                    state = SWIPING;
                    listener.onSwipeStart(direction == DIRECTION_UP);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == SWIPING && velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1);
                    listener.onFling(velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                    state = SETTLING;
                    listener.onSwipeEnd((ev.getY() - downPoint.y) / height,
                            ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
    }

    /** Ends the settling of the last swipe: the next one can start. */
    public void finishSwipe() {
        state = IDLE;
    }

    /** Whether a swipe is going on, which the touches then belong to. */
    public boolean shouldIntercept() {
        return state == SWIPING;
    }
}
