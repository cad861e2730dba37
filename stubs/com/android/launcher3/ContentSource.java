/* Stand-in for the content source of TimedContentHolder's library (not served). */
package com.android.launcher3;

/**
 * Where a piece of content came from.
 */
public class ContentSource {
}
