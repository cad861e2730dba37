package com.android.launcher3;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.android.launcher3.views.OptionsPopupView;

/**
 * Watches the touches on the home screen: it keeps where the last touch went down, and a vertical
 * swipe opens the drawer (up) or closes it (down, with its list at the top).
 */
public class LauncherTouchController {
    public final Launcher launcher;
    public final PointF touchDownPoint = new PointF();
    private final int touchSlop;
    /** Whether the current gesture moved the drawer; the gesture then belongs to this controller. */
    private boolean swiped;

    public LauncherTouchController(Launcher launcher) {
        this.launcher = launcher;
        touchSlop = ViewConfiguration.get(launcher).getScaledTouchSlop();
    }

    /** Whether the touch, in the view's coordinates, lands on the dock: the dock's pages take it. */
    public boolean shouldInterceptTouch(View view, MotionEvent ev) {
        Hotseat dock = launcher.mHotseat;
        return dock != null && dock.isShown() && ev.getY() >= dock.getTop() && ev.getY() < dock.getBottom();
    }

    /** Follows one touch event; true while the gesture is this controller's. */
    public boolean handleTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.set(ev.getRawX(), ev.getRawY());
                swiped = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - touchDownPoint.x;
                float dy = ev.getRawY() - touchDownPoint.y;
                if (swiped || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
                    break;
                }
                if (dy < 0 && launcher.isInState(LauncherState.NORMAL)) {
                    OptionsPopupView.closeOpenPopup(launcher);
                    launcher.stateManager.goToState(LauncherState.ALL_APPS);
                    swiped = true;
                } else if (dy > 0 && launcher.isInState(LauncherState.ALL_APPS)
                        && !launcher.appsView.appsContainer.canScrollVertically(-1)) {
                    launcher.stateManager.goToState(LauncherState.NORMAL);
                    swiped = true;
                }
                break;
        }
        return swiped;
    }
}
