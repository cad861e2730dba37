/* Stand-in for CardView's CardViewImpl (package-private). */
package com.android.launcher3;

/**
 * Gives the rounded background that a card draws behind its content.
 */
public interface CardContentProvider {
    CardContentHolder getCardContent(ViewReference viewReference);
}
