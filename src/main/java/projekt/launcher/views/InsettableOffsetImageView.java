/*
 * Offset image view that can sit where the launcher hands out window insets, while its layout
 * stays unaffected by them.
 */
package projekt.launcher.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.android.launcher3.Insettable;

public class InsettableOffsetImageView extends OffsetImageView implements Insettable {

    public InsettableOffsetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setInsets(Rect insets) {
        // Insets are ignored by this view
    }
}
