/*
 * Draws text in two passes per frame, first with a centered inner shadow and then with an outer
 * shadow shifted down. The radii and colors come from a DoubleShadowBubbleTextView.ShadowParams
 * built from the view's attributes. The constructor sets a view-level shadow sized for the larger
 * shadow, and onDraw then swaps shadows on the shared paint between passes.
 */
package projekt.launcher.views.smartspace;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.launcher3.views.DoubleShadowBubbleTextView;

public class DoubleShadowTextView extends AppCompatTextView {
    public final DoubleShadowBubbleTextView.ShadowParams shadowParams;

    public DoubleShadowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleShadowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.shadowParams = new DoubleShadowBubbleTextView.ShadowParams(context, attrs, defStyleAttr);
        // The view-level shadow makes TextView widen its drawing clip, so it takes the
        // farther-reaching extent; for example, outer radius 2 plus dy 1 against inner radius 4
        // gives 4.
        float max = Math.max(this.shadowParams.outerShadowRadius + this.shadowParams.outerShadowDy, this.shadowParams.innerShadowRadius);
        DoubleShadowBubbleTextView.ShadowParams shadowParams = this.shadowParams;
        setShadowLayer(max, 0.0f, 0.0f, shadowParams.outerShadowColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.shadowParams.shouldSkipShadows(this)) {
            super.onDraw(canvas);
            return;
        }
        // Draw the text twice: first with the inner shadow, then with the offset outer shadow.
        TextPaint paint = getPaint();
        DoubleShadowBubbleTextView.ShadowParams shadowParams = this.shadowParams;
        paint.setShadowLayer(shadowParams.innerShadowRadius, 0.0f, 0.0f, shadowParams.innerShadowColor);
        super.onDraw(canvas);
        TextPaint paint2 = getPaint();
        DoubleShadowBubbleTextView.ShadowParams shadowParams2 = this.shadowParams;
        paint2.setShadowLayer(shadowParams2.outerShadowRadius, 0.0f, shadowParams2.outerShadowDy, shadowParams2.outerShadowColor);
        super.onDraw(canvas);
    }
}
