package com.android.launcher3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * The scrim behind the app drawer: a colour that rises with the drawer. Its children are drawn only
 * as part of drawScrim.
 */
public class ScrimView extends FrameLayout implements Insettable {
    public final Launcher mLauncher;
    private final Paint paint = new Paint();
    /** The scrim's colour, and its alpha with the drawer open. */
    public int scrimColor;
    public int scrimAlpha;
    /** The top edge of the drawer's scrim. */
    public float scrimTop;
    /** How far the drawer is closed: 0 open, maxProgress on the home screen. */
    public float dockProgress = 1f;
    public final float maxProgress = 1f;
    /** The alpha of the drawer's background on the home screen. */
    public final float targetAlpha = 0f;
    public final boolean hasHotseat;
    public final boolean isVerticalBarLayout;

    public ScrimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = Launcher.getLauncher(context);
        scrimColor = getResources().getColor(R.color.all_apps_scrim, null);
        scrimAlpha = Color.alpha(scrimColor);
        hasHotseat = App.getContextHelper().isDockEnabled();
        isVerticalBarLayout = mLauncher.getDeviceProfile().isVerticalBarLayout();
    }

    /** Follows the drawer: 0 with it open, 1 with it closed. */
    public void setDrawerProgress(float progress) {
        dockProgress = progress;
        updateProgress();
        invalidate();
    }

    public void updateProgress() {
        scrimTop = dockProgress * mLauncher.getDeviceProfile().heightPx;
    }

    public void updateScrimColor() {
        scrimColor = getResources().getColor(R.color.all_apps_scrim, null);
    }

    public int getColorForAlpha(int alpha) {
        return ColorUtils.setAlphaComponent(scrimColor, alpha);
    }

    public void drawScrim(Canvas canvas) {
        int alpha = Math.round(scrimAlpha * (1 - dockProgress / maxProgress));
        if (alpha > 0) {
            paint.setColor(getColorForAlpha(alpha));
            canvas.drawRect(0, scrimTop, getWidth(), getHeight(), paint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        drawScrim(canvas);
    }

    @Override
    public void setInsets(Rect insets) {
        onInsetsChanged(insets);
    }

    public void onInsetsChanged(Rect insets) {
    }
}
