/*
 * Declares one conversion from an empty marker Request type to a TransformResult.
 */
package com.android.launcher3;

public interface Transformer {
    public interface Request {
    }

    TransformResult transform(Request request);
}
