/*
 * The matrix is rebuilt whenever the offset, the frame or the bitmap changes, but only once both a
 * drawable and a first layout exist. Offsets are fractions from 0 to 1 of the overflow along
 * whichever axis the scaled image overflows. The result is applied by posting it to the main
 * thread.
 */
package projekt.launcher.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.android.launcher3.BaseImageView;

/*
 * This class scales its image to fill the view and offsets it by a fraction of the overflow.
 */
public class OffsetImageView extends BaseImageView {

    public final Matrix imageMatrix = new Matrix();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public float offsetX;
    public float offsetY;
    public boolean laidOut;

    public OffsetImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setOffset(float x, float y) {
        // Out-of-range values are clamped, so 1.5 becomes 1, and an unchanged offset skips the
        // rebuild.
        x = Math.max(0.0f, Math.min(x, 1.0f));
        y = Math.max(0.0f, Math.min(y, 1.0f));
        if (x != offsetX || y != offsetY) {
            offsetX = x;
            offsetY = y;
            updateImageMatrix();
        }
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        laidOut = true;
        updateImageMatrix();
        return changed;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateImageMatrix();
    }

    public final void updateImageMatrix() {
        Drawable d = getDrawable();
        if (d == null || !laidOut) {
            return;
        }
        int dWidth = d.getIntrinsicWidth();
        int dHeight = d.getIntrinsicHeight();
        int vWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int vHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale;
        float dx = 0;
        float dy = 0;

        // Cross-multiplied aspect ratios pick which axis to fill. A 200x100 image in a 100x100
        // view gives 20000 > 10000, so scale is 1 and dx is -100; an offsetX of 0.5 then shifts
        // the image by -50, centering it.
        if (dWidth * vHeight > vWidth * dHeight) {
            scale = (float) vHeight / (float) dHeight;
            dx = vWidth - (dWidth * scale);
        } else {
            scale = (float) vWidth / (float) dWidth;
            dy = vHeight - (dHeight * scale);
        }

        // Calculate final position
        imageMatrix.reset();
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(offsetX * dx, offsetY * dy);
        handler.post(() -> {
            super.setImageMatrix(imageMatrix);
        });
    }
}
