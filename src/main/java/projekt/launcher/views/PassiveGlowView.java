package projekt.launcher.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.android.launcher3.AnimatedViewHolder;
import com.android.launcher3.GlowOverlay;
import com.android.launcher3.LauncherPreferences;

import projekt.launcher.App;

/**
 * The custom gradient glow of the drawer: from the top glow colour to the bottom one, as strong as
 * its progress and the glow opacity allow (GlowOverlay). It shows only while the custom gradient
 * glow is on.
 */
public class PassiveGlowView extends View {
    private final Paint paint = new Paint();
    private float progress;

    public PassiveGlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GlowOverlay.attach(this);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        AnimatedViewHolder.fromView(this).setProgress(this.progress);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LauncherPreferences prefs = App.getContextHelper();
        if (!prefs.isCustomGradientGlowEnabled() || progress <= 0f || getHeight() == 0) {
            return;
        }
        // The overflow (a percentage) lets the glow reach past the view's height.
        float height = getHeight() * prefs.getGlowOverflow() / 100f;
        paint.setShader(new LinearGradient(0, getHeight() - height, 0, getHeight(),
                prefs.getGradientTopGlowColor(), prefs.getGradientBottomGlowColor(),
                Shader.TileMode.CLAMP));
        // As strong as the glow opacity allows at this progress
        paint.setAlpha(Color.alpha(((GlowOverlay) AnimatedViewHolder.fromView(this)).position));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
