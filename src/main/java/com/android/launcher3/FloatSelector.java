/*
 * Stateless shared BiFunction that ignores its first argument and returns the second as a Float.
 */
package com.android.launcher3;

import java.util.function.BiFunction;

public final class FloatSelector implements BiFunction {
    public static final FloatSelector INSTANCE = new FloatSelector();

    private FloatSelector() {
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // A second argument that is not a Float throws ClassCastException, while null passes
        // through.
        return (Float) obj2;
    }
}
