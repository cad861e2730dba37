/*
 * Base for handlers that turn touch and drag input into callbacks on a target, which must also be
 * a DragTracker. Subclasses supply drag-event handling. onTouchEvent forwards moves, cancels, and
 * on release a final move followed by the release. onTouchEnd forwards only the cancel and the
 * release.
 */
package com.android.launcher3;

import android.view.DragEvent;
import android.view.MotionEvent;

public abstract class TouchHandler {

    /**
     * Every handled event casts the target to DragTracker. A callback that is not one throws
     * ClassCastException on the first move, cancel or up.
     */
    public final Callback target;

    public TouchHandler(Callback callback) {
        target = callback;
    }

    // Drag and Drop

    public abstract boolean onDragEvent(DragEvent event);

    // Touch Events

    public boolean onTouchEvent(MotionEvent event) {
        // getAction() includes pointer-index bits, so secondary-pointer actions and ACTION_DOWN
        // match no case. All events, handled or not, are reported as consumed.
        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:
                ((DragTracker) target).onMove(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_CANCEL:
                ((DragTracker) target).onCancel();
                break;

            case MotionEvent.ACTION_UP:
                ((DragTracker) target).onMove(event.getX(), event.getY());
                ((DragTracker) target).onRelease(event.getX(), event.getY());
                break;

        }
        return true;
    }

    /**
     * Unlike onTouchEvent, an up event here sends no final move before the release.
     */
    public boolean onTouchEnd(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_CANCEL:
                ((DragTracker) target).onCancel();
                break;

            case MotionEvent.ACTION_UP:
                ((DragTracker) target).onRelease(event.getX(), event.getY());
                break;

        }
        return true;
    }

    // Marker for the receiver of touch callbacks; handled as a DragTracker
    public interface Callback {}

}
