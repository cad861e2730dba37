/*
 * Interpolates 3x3 matrices entry by entry so they can be animated, reusing its arrays and result
 * matrix.
 */
package com.android.launcher3;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix>
{
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    /**
     * The same matrix is returned on every call, so callers must copy it before calling evaluate
     * again.
     */
    public final Matrix tempMatrix = new Matrix();

    /** Each entry moves from the start matrix's to the end matrix's by the fraction. */
    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(endValues);
        for (int i = 0; i < 9; i++) {
            // Reuses endValues for the result; for example start 2, end 6, fraction 0.25 gives 2 +
            // 0.25 × 4 = 3.
            endValues[i] = startValues[i] + fraction * (endValues[i] - startValues[i]);
        }
        tempMatrix.setValues(endValues);
        return tempMatrix;
    }
}
