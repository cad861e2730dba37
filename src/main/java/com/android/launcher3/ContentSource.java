package com.android.launcher3;

/**
 * Where a piece of content came from.
 */
public class ContentSource {
}
