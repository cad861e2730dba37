/*
 * Callbacks a view receives when a card is hidden, shown or updated.
 */
package com.android.launcher3;

import android.view.View;

public interface CardVisibilityListener {
    void onCardHidden(View view);

    void onCardShown(View view);

    void onCardUpdated(View view);
}
