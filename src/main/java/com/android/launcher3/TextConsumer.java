/*
 * Consumer that shows a non-null CharSequence on its Presenter when attached, then completes the
 * presenter's callback with null.
 */
package com.android.launcher3;

import androidx.core.util.Consumer;

public class TextConsumer implements Consumer
{
    public final Presenter owner;
    
    public TextConsumer(final Presenter presenter) {
        super();
        this.owner = presenter;
    }
    
    @Override
    public void accept(final Object o) {
        final CharSequence charSequence = (CharSequence) o;
        // A null value neither shows text nor completes the callback.
        if (charSequence != null) {
            if (this.owner.isAttached()) {
                this.owner.showText(charSequence);
            }
            // Runs even when the presenter is detached.
            this.owner.callback.complete(null);
        }
    }
}
