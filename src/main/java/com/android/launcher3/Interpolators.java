/*
 * Holds shared Android Interpolator constants, factories that window, rescale or compose
 * interpolators, and SpringFling, which builds a two-phase fling-then-settle curve and its
 * duration. Static fields are set in declaration order, and STEP_PATH is filled by the static
 * block. The anonymous interpolators read other fields only when getInterpolation runs, so
 * DECELERATE_COMPOSITE can use ROUNDED_EASE, which is declared after it.
 */
package com.android.launcher3;

import android.graphics.Path;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;

/**
 * Various types of interpolators for Launcher3
 */
public class Interpolators {
    public static final Interpolator LINEAR = new LinearInterpolator();
    public static final Interpolator ACCELERATE = new AccelerateInterpolator();
    private static final Interpolator ACCELERATE_1_5 = new AccelerateInterpolator(1.5f);
    public static final Interpolator ACCELERATE_2 = new AccelerateInterpolator(2f);
    public static final Interpolator DECELERATE = new DecelerateInterpolator();
    public static final Interpolator DECELERATE_1_5 = new DecelerateInterpolator(1.5f);
    public static final Interpolator DECELERATE_1_7 = new DecelerateInterpolator(1.7f);
    public static final Interpolator DECELERATE_2 = new DecelerateInterpolator(2f);
    public static final Interpolator DECELERATE_2_5 = new DecelerateInterpolator(2.5f);
    public static final Interpolator DECELERATE_3 = new DecelerateInterpolator(3f);
    public static final Interpolator ACCELERATE_DECELERATE = new AccelerateDecelerateInterpolator();
    /**
     * Cubic Bezier curve with control points (0.4, 0) and (0.2, 1); its end points are fixed at
     * (0, 0) and (1, 1).
     */
    public static final Interpolator FAST_OUT_SLOW_IN = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    public static final Interpolator CUSTOM = new CustomInterpolator();
    public static final Interpolator LINEAR_OUT_SLOW_IN = new PathInterpolator(0.2f, 0f, 0f, 1f);
    public static final Interpolator EASE_IN_OUT_SOFT = new PathInterpolator(0.6f, 0f, 0.4f, 1f);
    public static final Interpolator STEP_PATH;

    static {
        Path step = new Path();
        step.moveTo(0, 0);
        // Two cubic segments: the first ends at (0.166666, 0.4), and the second runs on from there
        // to (1, 1).
        step.cubicTo(0.05f, 0, 0.133333f, 0.08f, 0.166666f, 0.4f);
        step.cubicTo(0.225f, 0.94f, 0.5f, 1f, 1, 1);
        STEP_PATH = new PathInterpolator(step);
    }

    public static final Interpolator OVERSHOOT = new OvershootInterpolator(1.2f);
    public static final Interpolator PATH_EASE = new PathInterpolator(0.3f, 0f, 0.1f, 1f);
    public static final Interpolator DECELERATE_COMPOSITE = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            // Runs ROUNDED_EASE backwards and feeds the result to DECELERATE_3. Input 0 gives
            // ROUNDED_EASE(1) of about 1, so the result is DECELERATE_3(0) = 0. Input 1 gives
            // DECELERATE_3(1) = 1.
            return DECELERATE_3.getInterpolation(1 - ROUNDED_EASE.getInterpolation(1 - input));
        }
    };
    public static final Interpolator ROUNDED_EASE = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            float s = 0.35f;
            // Dividing by 0.7407408, which is about 1 - 0.35 / 1.35, makes input 1 yield about 1,
            // while input 0 yields 0.
            return (1 - s / (input + s)) / 0.7407408f;
        }
    };
    public static final Interpolator QUINT_OUT = new Interpolator() {
        @Override
        public float getInterpolation(float v) {
            // Computes (v - 1)^5 + 1, which maps 0 to 0 and 1 to 1; v = 0.5 gives 0.96875.
            v -= 1.0f;
            return v * v * v * v * v + 1.0f;
        }
    };
    public static final Interpolator CUBIC_OUT = new Interpolator() {
        @Override
        public float getInterpolation(float v) {
            // Same shape with a cube: v = 0.5 gives 0.875.
            v -= 1.0f;
            return v * v * v + 1.0f;
        }
    };

    /**
     * Only the magnitude counts, so -12 also picks QUINT_OUT, while exactly 10 picks CUBIC_OUT.
     */
    public static Interpolator getInterpolatorForVelocity(float velocity) {
        return Math.abs(velocity) > 10 ? QUINT_OUT : CUBIC_OUT;
    }

    public static Interpolator createWindowedInterpolator(Interpolator inner, float lowerBound,
                                                          float upperBound) {
        // Equal bounds would make the rescaling divide by zero.
        if (upperBound <= lowerBound) {
            throw new IllegalArgumentException("lowerBound must be less than upperBound");
        }

        // Input below the window yields 0 and input above it yields 1. Input inside is rescaled
        // for inner, so with bounds 0.2 and 0.6, input 0.4 becomes inner(0.5).
        return input -> {
            if (input < lowerBound) {
                return 0;
            } else if (input > upperBound) {
                return 1;
            } else {
                return inner.getInterpolation(
                        (input - lowerBound) / (upperBound - lowerBound));
            }
        };
    }


    public static float getInterpolatedValue(Interpolator interpolator, float start, float end,
                                             float inValue) {
        return ActionBarHelper.lerp(interpolator.getInterpolation(inValue), start, end);
    }

    public static Interpolator createRangeInterpolator(Interpolator interpolator, float start,
                                                       float end) {
        return v -> getInterpolatedValue(interpolator, start, end, v);
    }

    /**
     * The constructor sets every public field from the fling's positions and velocity.
     */
    public static class SpringFling {

        public Interpolator interpolator;
        public float targetPosition;
        public long duration;
        public float startPosition;

        /**
         * Positions are specified for a layout with 1 unit size; {@code pxPerUnit} converts
         * them to pixels.
         */
        public SpringFling(float startPosition, float targetPosition, float overshootPosition,
                           float velocity, int pxPerUnit) {
            float speed = Math.abs(velocity);
            this.startPosition = startPosition;

            // Extend the target by a distance projected from the fling speed
            float projectedDistance = ActionBarHelper.clamp(0.9f * speed * 16f / pxPerUnit / 2f,
                    0.02f, 0.15f);
            // With speed 5 and pxPerUnit 1000 the projection is 0.036, within the 0.02 and 0.15
            // bounds passed to clamp, so a target of 0.5 becomes 0.536.
            this.targetPosition = projectedDistance + targetPosition;

            int targetPx = (int) (this.targetPosition * pxPerUnit);
            int startPx = (int) (startPosition * pxPerUnit);
            // This makes duration equal 2 * distance / speed. For example, targetPx 536, startPx 0
            // and speed 5 give dragCoeff 25 / 1072 and a duration of 214.
            float dragCoeff = (speed * speed) / ((targetPx - startPx) * 2);
            duration = (long) (speed / dragCoeff);

            int overshootDistPx = (int) ((this.targetPosition - overshootPosition) * pxPerUnit);
            // The long cast truncates the square root before the multiply. With overshoot 0.5, 36
            // px gives sqrt of about 1544, and 39 * 4 = 156 is raised to the 200 floor.
            long overshootDuration = Math.max(200L,
                    (long) Math.sqrt(overshootDistPx / dragCoeff) * 4L);
            // Taken before duration grows, this is the first phase's share of the time: 214 / 414,
            // about 0.517.
            final float fraction = (float) duration / (duration + overshootDuration);
            duration = duration + overshootDuration;

            // create the interpolator
            Interpolator outInterpolator = createWindowedInterpolator(DECELERATE, 0, fraction);
            Interpolator overshootInterpolator = ACCELERATE_DECELERATE;

            // Where the overshoot position lies as a fraction of the start-to-target distance
            final float overshootScale = (overshootPosition - this.startPosition)
                    / (this.targetPosition - this.startPosition);
            // The second phase passes ACCELERATE_DECELERATE output, with 1 and overshootScale
            // (about 0.933 here), to lerp over inputs from fraction to 1.
            final Interpolator inSpringInterpolator = createWindowedInterpolator(
                    v -> getInterpolatedValue(overshootInterpolator, 1, overshootScale, v),
                    fraction, 1);

            interpolator = v -> {
                if (v <= fraction) {
                    return outInterpolator.getInterpolation(v);
                } else {
                    return inSpringInterpolator.getInterpolation(v);
                }
            };
        }
    }

    /**
     * Mirrored version of an interpolator.
     */
    public static class FlippedInterpolator implements Interpolator {

        public Interpolator delegate;
        public boolean mirrored;

        public FlippedInterpolator(Interpolator rootInterpolator, boolean mirrored) {
            delegate = rootInterpolator;
            this.mirrored = mirrored;
        }

        @Override
        public float getInterpolation(float v) {
            // The two branches agree while the delegate stays within 0..1. A delegate value of 1.2
            // gives 0.2 when mirrored and -0.2 otherwise.
            if (mirrored) {
                return Math.abs(delegate.getInterpolation(v) - 1);
            } else {
                return 1 - delegate.getInterpolation(v);
            }
        }
    }
}
