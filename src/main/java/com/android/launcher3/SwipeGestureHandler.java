/*
 * Routes launcher touches into gestures: on each first or added finger it decides once whether the
 * launcher's other controllers own the gesture. If not, every event goes to a GestureDetector for
 * double taps and to a vertical SwipeDetector, whose fling callback maps speed to actions from
 * preferences. A two-finger double tap is counted by hand in swipeTracker. touchPoint, twoFinger
 * and consumed are set on the down and read by later events; actions are posted to handler so they
 * run after the current event.
 */
package com.android.launcher3;

import static com.android.launcher3.LauncherFlags.CONSUME_TOUCH;
import static com.android.launcher3.LauncherFlags.THREE_FINGER_MODE;
import static com.android.launcher3.LauncherFlags.TOUCH_BLOCKED;

import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;

import projekt.launcher.App;

public class SwipeGestureHandler implements GestureHandler, SwipeDetector.Listener {

    public final Handler handler = new Handler();
    public final Launcher launcher;
    public final GestureDetector gestureDetector;
    public final SwipeDetector swipeDetector;
    /**
     * Tap actions copy this into a new PointF before posting, so a later touch can't move the
     * point a queued action uses.
     */
    public final PointF touchPoint = new PointF();
    public final TwoFingerDoubleTapTracker swipeTracker;
    public boolean swipeActive;
    public boolean twoFingerEnabled;
    public boolean twoFingerUpEnabled;
    /**
     * This is decided only on a down or pointer-down and holds for every event until the next one.
     */
    public boolean consumed;
    public boolean twoFinger;

    public SwipeGestureHandler(Launcher launcher, boolean twoFingerEnabled) {
        this.launcher = launcher;

        swipeDetector = new SwipeDetector(launcher, this, SwipeDetector.VERTICAL);

        this.twoFingerEnabled = twoFingerEnabled;

        gestureDetector = new GestureDetector(this.launcher, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!SwipeGestureHandler.this.launcher.hasFlag(TOUCH_BLOCKED)) {
                    final PointF pointF = new PointF(touchPoint.x, touchPoint.y);
                    handler.post(() -> TapActions.handleDoubleTap(SwipeGestureHandler.this.launcher, pointF));
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return !SwipeGestureHandler.this.launcher.hasFlag(TOUCH_BLOCKED);
            }
        });

        swipeTracker = new TwoFingerDoubleTapTracker() {
            @Override
            public void onTwoFingerDoubleTap(PointF position) {
                TwoFingerDoubleTapAction.trigger(launcher, position);
            }
        };

        // This is read only once, here, so preference changes after construction have no effect on
        // this handler.
        twoFingerUpEnabled = !TextUtils.isEmpty(App.getPreferences().getString("pref_two_finger_swipe_up_package", "")) || !TextUtils.isEmpty(App.getPreferences().getString("pref_two_finger_swipe_up_action", ""));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        swipeDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onSwipeStart(boolean up) {
        swipeActive = true;
    }

    @Override
    public void onSwipeEnd(float progress, boolean finish) {
        swipeActive = false;
        handler.post(swipeDetector::finishSwipe);
    }

    @Override
    public boolean onTouch(final MotionEvent ev){
        final int action = ev.getAction();
        final int maskedAction = ev.getAction() & MotionEvent.ACTION_MASK;
        // The mask strips the pointer index, so a pointer-down for any finger matches; ACTION_DOWN
        // has no index bits and is compared whole.
        if (maskedAction == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_DOWN){
            twoFinger = ev.getPointerCount() == 2;
            // This starts from TOUCH_BLOCKED, and each check below can only set it; every check
            // still runs, so handleTouchEvent is called even when touch is blocked.
            consumed = launcher.hasFlag(TOUCH_BLOCKED);
            if (launcher.touchController.handleTouchEvent(ev)) {
                consumed = true;
            }
            if (launcher.touchController.shouldInterceptTouch(launcher.rootView, ev)) {
                consumed = true;
            }
            if (launcher.isDragging()) {
                consumed = true;
            }
            if (launcher.hasFlag(CONSUME_TOUCH)) {
                consumed = true;
            }

            int count;
            if (launcher.hasFlag(THREE_FINGER_MODE)) {
                // For example, with THREE_FINGER_MODE on, twoFingerEnabled true and
                // twoFingerUpEnabled false, count is 2; without the flag twoFingerUpEnabled alone
                // picks 3 or 2.
                count = (twoFingerEnabled && twoFingerUpEnabled) ? 3 : 2;
            } else {
                count = twoFingerUpEnabled ? 3 : 2;
            }
            swipeDetector.scrollConditions = count;
            swipeDetector.ignoreSlop = false;

            touchPoint.set(ev.getX(), ev.getY());
        }
        // A consumed gesture skips both detectors and the tap tracking until the next down.
        if (consumed) return false;
        gestureDetector.onTouchEvent(ev);
        swipeDetector.onTouchEvent(ev);

        // Detect a two-finger double tap
        final int actionMasked = ev.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // A new sequence starts only if none is pending or the previous down is older than the
            // timeout; a down within it keeps the counts from the first tap.
            if (swipeTracker.lastDownTime == 0L
                    || ev.getEventTime() - swipeTracker.lastDownTime > TwoFingerDoubleTapTracker.DOUBLE_TAP_TIMEOUT) {
                swipeTracker.lastDownTime = ev.getDownTime();
                swipeTracker.firstTapDone = false;
                swipeTracker.pointerUpCount = 0;
            }
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            // Trace: down, pointer-down, pointer-up (count 1), up marks the first tap; a second
            // down within the timeout, pointer-down, pointer-up (count 2), up fires.
            if (!swipeTracker.firstTapDone) {
                swipeTracker.firstTapDone = true;
            } else if (swipeTracker.pointerUpCount == 2
                    && ev.getEventTime() - swipeTracker.lastDownTime < TwoFingerDoubleTapTracker.DOUBLE_TAP_TIMEOUT) {
                if (!launcher.hasFlag(TOUCH_BLOCKED)) {
                    final PointF pointF = new PointF(touchPoint.x, touchPoint.y);
                    handler.post(() -> swipeTracker.onTwoFingerDoubleTap(pointF));
                }
                // Zeroing this makes the next down start a fresh sequence.
                swipeTracker.lastDownTime = 0L;
            }
        } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
            // At pointer-up the count still includes the lifting finger, so any other count here
            // means three or more fingers and cancels the sequence.
            if (ev.getPointerCount() == 2) {
                swipeTracker.pointerUpCount++;
            } else {
                swipeTracker.lastDownTime = 0L;
            }
        }
        return swipeDetector.shouldIntercept();
    }

    @Override
    public boolean onFling(float velocityX, float velocityY) {
        // Flings outside a swipe that began are ignored, but true is still returned.
        if (!swipeActive) return true;

        if (velocityY < -2.25f) { // swipe up
            // An upward fling does nothing unless a two-finger swipe-up preference is set, and
            // then the one-finger action too.
            if (twoFingerUpEnabled) {
                if (twoFinger) {
                    SwipeActions.handleSwipeAction(launcher, "pref_two_finger_swipe_up_action", "", "pref_two_finger_swipe_up_package", true, touchPoint);
                } else {
                    SwipeActions.handleSwipeAction(launcher, "pref_swipe_up_action", "all_apps", "pref_swipe_up_package", true, touchPoint);
                }
            }
        } else if (velocityY > 2.25f) { // swipe down
            if (twoFinger) {
                SwipeActions.handleSwipeAction(launcher, "pref_two_finger_swipe_down_action", "", "pref_two_finger_swipe_down_package", false, touchPoint);
            } else {
                // A one-finger swipe down falls back to the qs_pulldown action, while the
                // two-finger one falls back to an empty action.
                SwipeActions.handleSwipeAction(launcher, "pref_swipe_down_action", "qs_pulldown", "pref_swipe_down_package", false, touchPoint);
            }
            swipeActive = false;
        }

        return true;
    }
}
