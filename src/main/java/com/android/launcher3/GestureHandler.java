package com.android.launcher3;

import android.view.MotionEvent;

/** Takes the home screen's touches: onTouch sees each one, onTouchEvent those of a gesture it owns. */
public interface GestureHandler {
    boolean onTouch(MotionEvent ev);

    boolean onTouchEvent(MotionEvent ev);
}
