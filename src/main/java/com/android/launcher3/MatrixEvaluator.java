package com.android.launcher3;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix>
{
    /**
     * Nine entries hold the full 3x3 matrix, row by row, as Matrix.getValues fills them.
     */
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final Matrix tempMatrix = new Matrix();
}
