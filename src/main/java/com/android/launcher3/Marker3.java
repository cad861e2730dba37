package com.android.launcher3;

/**
 * An empty marker interface; types opt in by implementing it.
 */
public interface Marker3 {
}
