package com.android.launcher3;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * How a live clock icon is drawn: a layered clock drawable and which of its layers are the hands
 * (turned to the time) and the other parts (drawn as they are); -1 for a part it lacks.
 */
public class ClockIconState {
    /** The drawable the clock was made from, and the layered clock made of it. */
    public Drawable drawable;
    public Drawable clockDrawable;
    public int hourLayer = -1;
    public int minuteLayer = -1;
    public int secondLayer = -1;
    public int backgroundLayer = -1;
    public int tickLayer = -1;
    public int shadowLayer = -1;

    /** The clock's layers, or null when the clock drawable has none. */
    public LayerDrawable getLayers() {
        return clockDrawable instanceof LayerDrawable ? (LayerDrawable) clockDrawable : null;
    }

    /** The state for one icon. */
    public ClockIconState build() {
        ClockIconState state = new ClockIconState();
        state.drawable = drawable;
        state.clockDrawable = clockDrawable;
        state.hourLayer = hourLayer;
        state.minuteLayer = minuteLayer;
        state.secondLayer = secondLayer;
        state.backgroundLayer = backgroundLayer;
        state.tickLayer = tickLayer;
        state.shadowLayer = shadowLayer;
        return state;
    }
}
