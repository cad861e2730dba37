package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import androidx.core.graphics.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

import projekt.launcher.App;

/**
 * Draws notification badges on top of icons.
 */
public class BadgeRenderer {
    public final Bitmap mDotBitmap;
    public final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The size of the badge as a fraction of the icon size.
     */
    private static final float BADGE_SIZE = 0.38f;

    public final float mRadius;
    public final float mBadgeSize;
    public final float mBitmapOffset;
    public final int mOffset;
    public final int mTextHeight;

    public final boolean showCount;
    public final boolean isTopLeft;
    public final boolean isBottomRight;
    public final boolean isBottomLeft;


    public BadgeRenderer(int iconSizePx) {
        LauncherPreferences prefs = App.getContextHelper();
        // Badge diameter is 38% of the icon; a 100 px icon gives a 38 px badge, a 22 px dot bitmap
        // and a 2 px edge nudge.
        mBadgeSize = BADGE_SIZE * iconSizePx;
        mOffset = (int) (iconSizePx * 0.02f);

        mTextPaint.setTextSize(iconSizePx * 0.2f);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        int size = (int) (mBadgeSize * 0.6f);
        ShadowRenderer.ShadowBitmapBuilder builder = new ShadowRenderer.ShadowBitmapBuilder(0);
        float scaledSize = size * 1.0f;
        builder.shadowOffset = scaledSize / 32f;
        builder.shadowRadius = scaledSize / 16f;
        // Shadow offset and blur scale with the dot; a 22 px dot gives about 0.69 px offset and
        // 1.375 px blur.
        mDotBitmap = builder.createShadowBitmap(size, size, size / 2f);

        // The dot is slightly larger than the shadow radius, optionally scaled by the user's setting.
        mRadius = builder.cornerRadius * 1.25f
                * (prefs.prefs.getBoolean("pref_enable_custom_notification_dot_size", false)
                ? prefs.prefs.getInt("pref_notification_dot_size", 100) / 100f : 1f);
        // A negative half height puts the bitmap's centre on the origin set by translate in draw.
        mBitmapOffset = -mDotBitmap.getHeight() * 0.5f;

        // Measure the height of a digit so the count can be centred vertically.
        Rect textBounds = new Rect();
        String TEXT = "0";
        mTextPaint.getTextBounds(TEXT, 0, TEXT.length(), textBounds);
        // The count is drawn with its baseline half this height below the centre, so the digit
        // sits vertically centred on the dot.
        mTextHeight = textBounds.height();

        String style = prefs.prefs.getString("pref_icon_badging_style", "dot");
        Intrinsics.checkNotNull(style);
        // Any style value other than "dot" shows the count.
        this.showCount = ! style.equals("dot");

        String placement = prefs.prefs.getString("pref_icon_badging_placement", "top_right");
        Intrinsics.checkNotNull(placement);
        // When none of these three flags is set, including for unknown values, the badge goes top
        // right.
        this.isTopLeft = "top_left".equals(placement);
        this.isBottomRight = "bottom_right".equals(placement);
        this.isBottomLeft = "bottom_left".equals(placement);
    }

    /**
     * Draws a badge {@code color} for {@code iconBounds} on {@code canvas}.
     */
    public void draw(Canvas canvas, int color, SizeBudget cutouts, Rect iconBounds, float scale,
                     Point margins) {
        if (iconBounds == null || margins == null) {
            Log.e("BadgeRenderer", "Invalid null argument(s) passed in call to draw.");
            return;
        }

        // User luminance to determine if we should draw black or white text.
        boolean darkText = ColorUtils.calculateLuminance(color) < 0.5d;
        // A colour with luminance below 0.5 gets white text, otherwise black.
        if (darkText) {
            mTextPaint.setColor(Color.WHITE);
        } else {
            mTextPaint.setColor(Color.BLACK);
        }

        // Every translate and scale below must stay between save and restore so the caller's
        // canvas is returned unchanged.
        canvas.save();

        // If the badge is drawn on the left, we need to shift it to the right :/
        float offsetX = !isTopLeft && !isBottomLeft ? iconBounds.right - (mBadgeSize / 2f) :
                iconBounds.left + (mBadgeSize / 2f);
        // If the badge is drawn on bottom, we need to shift it upwards :/
        float offsetY = isBottomRight || isBottomLeft ? iconBounds.bottom - (mBadgeSize / 2f) :
                iconBounds.top + (mBadgeSize / 2f);
        // The nudge is capped by the available margin; it always moves right on X and up on Y,
        // whatever the placement.
        int offsetDiffX = Math.min(mOffset, margins.x);
        int offsetDiffY = Math.min(mOffset, margins.y);
        canvas.translate(offsetX + offsetDiffX, offsetY - offsetDiffY);
        // Scaling after the translate scales about the badge centre rather than the canvas origin.
        canvas.scale(scale, scale);
        // The shadow bitmap must come before the coloured circle so the circle covers it.
        mOutlinePaint.setColor(Color.BLACK);
        canvas.drawBitmap(mDotBitmap, mBitmapOffset, mBitmapOffset, mOutlinePaint);
        mOutlinePaint.setColor(color);
        canvas.drawCircle(0, 0, mRadius, mOutlinePaint);
        if (showCount) {
            if (cutouts != null) {
                mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                // Null cutouts or a capped size of zero leaves a plain dot with no number.
                if (cutouts.getCappedSize() > 0) {
                    canvas.drawText(String.valueOf(cutouts.getCappedSize()), 0,
                            mTextHeight / 2f,
                            mTextPaint);
                }
            }
        }
        canvas.restore();
    }
}
