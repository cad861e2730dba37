/* Stand-in for CardView's CardViewDelegate (package-private). */
package com.android.launcher3;

import android.graphics.drawable.Drawable;

/**
 * A card view as its background helpers see it (cardview keeps its own delegate package-private).
 */
public interface ViewReference {
    Drawable getCardBackground();
}
