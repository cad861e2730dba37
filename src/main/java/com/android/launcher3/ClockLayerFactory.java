package com.android.launcher3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import java.util.ArrayList;
import java.util.List;

/** Puts a clock face and hands together into one layered clock drawable. */
public class ClockLayerFactory {
    private static ClockLayerFactory sInstance;

    public static synchronized ClockLayerFactory getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ClockLayerFactory();
        }
        return sInstance;
    }

    /**
     * The face with the hands given (each may be null) over it, face first. A face alone is the
     * clock itself (an icon pack's clock brings its hands as layers).
     */
    public Drawable createDrawable(Drawable face, Drawable hour, Drawable minute, Drawable second) {
        List<Drawable> layers = new ArrayList<>();
        for (Drawable layer : new Drawable[]{face, hour, minute, second}) {
            if (layer != null) {
                layers.add(layer);
            }
        }
        if (layers.size() == 1 && face != null) {
            return face;
        }
        return new LayerDrawable(layers.toArray(new Drawable[0]));
    }

    /** A hand pointing at 12 from the centre: length and width as parts of the icon's size. */
    public Drawable createHand(float length, float width, int color) {
        return new Drawable() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            {
                paint.setColor(color);
                paint.setStrokeCap(Paint.Cap.ROUND);
            }

            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                paint.setStrokeWidth(b.width() * width);
                canvas.drawLine(b.exactCenterX(), b.exactCenterY(), b.exactCenterX(),
                        b.exactCenterY() - b.height() / 2f * length, paint);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
