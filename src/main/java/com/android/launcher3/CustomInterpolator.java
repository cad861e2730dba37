package com.android.launcher3;

import android.view.animation.Interpolator;

/** Starts and ends slowly: 3t^2 - 2t^3. */
public class CustomInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return t * t * (3f - 2f * t);
    }
}
