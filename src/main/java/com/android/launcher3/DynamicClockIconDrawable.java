package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;

import java.util.Calendar;

/**
 * A clock app's icon that shows the time: the icon, then the clock's layers with the hands turned
 * to the current time. It redraws itself at each tick (second, or minute without a second hand).
 */
public class DynamicClockIconDrawable extends FastBitmapDrawable {
    public final ClockIconState state;
    private final Runnable ticker = this::invalidateSelf;

    public DynamicClockIconDrawable(Bitmap bitmap, ClockIconState state) {
        super(bitmap, 0);
        this.state = state;
    }

    /** The angle, clockwise from 12, of the layer at that time; 0 for layers that aren't hands. */
    public float getHandAngle(int layer, Calendar time) {
        int h = time.get(Calendar.HOUR);
        int m = time.get(Calendar.MINUTE);
        int s = time.get(Calendar.SECOND);
        if (layer == state.hourLayer) {
            return (h * 60 + m) / 2f;
        } else if (layer == state.minuteLayer) {
            return (m * 60 + s) / 10f;
        } else if (layer == state.secondLayer) {
            return s * 6f;
        }
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        LayerDrawable layers = state.getLayers();
        Rect bounds = getBounds();
        Calendar now = Calendar.getInstance();
        if (layers == null) {
            if (state.clockDrawable != null) {
                state.clockDrawable.setBounds(bounds);
                state.clockDrawable.draw(canvas);
            }
        } else {
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                Drawable layer = layers.getDrawable(i);
                layer.setBounds(bounds);
                int save = canvas.save();
                canvas.rotate(getHandAngle(i, now), bounds.exactCenterX(), bounds.exactCenterY());
                layer.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        long tick = state.secondLayer >= 0 ? 1000 : 60000;
        unscheduleSelf(ticker);
        scheduleSelf(ticker, SystemClock.uptimeMillis() + tick - now.getTimeInMillis() % tick);
    }
}
