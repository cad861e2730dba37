/* Stand-in for the result type of Transformer's library (not served). */
package com.android.launcher3;

/**
 * What Transformer.transform hands back for a request.
 */
public interface TransformResult {
}
