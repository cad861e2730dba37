package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;

/** The live clock drawn over the stock clock app's icon: hour, minute and second hands. */
public class DynamicClockDrawer extends ClockHandler {
    public static final ComponentName DYNAMIC_CLOCK = new ComponentName(
            "com.google.android.deskclock", "com.android.deskclock.DeskClock");

    public final ClockIconState clockBuilder = new ClockIconState();

    public DynamicClockDrawer(Context context) {
        super(context);
        ClockLayerFactory factory = ClockLayerFactory.getInstance(context);
        clockBuilder.clockDrawable = factory.createDrawable(null,
                factory.createHand(0.45f, 0.06f, Color.DKGRAY),
                factory.createHand(0.7f, 0.04f, Color.DKGRAY),
                factory.createHand(0.8f, 0.02f, Color.RED));
        clockBuilder.hourLayer = 0;
        clockBuilder.minuteLayer = 1;
        clockBuilder.secondLayer = 2;
    }
}
