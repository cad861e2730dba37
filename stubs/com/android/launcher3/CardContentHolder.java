/* Stand-in for CardView's RoundRectDrawable (package-private). */
package com.android.launcher3;

import android.graphics.drawable.Drawable;

/**
 * A card's rounded background drawable (cardview keeps its own RoundRectDrawable package-private).
 */
public abstract class CardContentHolder extends Drawable {
}
