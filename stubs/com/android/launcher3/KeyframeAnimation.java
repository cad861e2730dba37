/* Stand-in for Lottie's KeyframeAnimation (package-private). */
package com.android.launcher3;

/**
 * A keyframe animation from keyframe values of type K to animated values of type A (lottie keeps
 * its own KeyframeAnimation package-private).
 */
public abstract class KeyframeAnimation<K, A> {
}
