package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * No-op defaults; subclasses override only the hooks they need. Both loaders return
 * UnitResult.INSTANCE at once without suspending.
 */
public abstract class BaseIconLoader {

    public BaseIconLoader() {
    }

    public BaseIconLoader(ConstructorMarker marker) {
    }

    public ImageSource getImageSource() {
        return null;
    }

    public void onIconDrawn(Drawable drawable, Bitmap bitmap){

    }

    public Object fetchIcon(ErrorResult errorResult, Continuation<? super UnitResult> continuation) {
        return UnitResult.INSTANCE;
    }

    public Object loadIconData(LoadParams loadParams, Continuation<? super UnitResult> continuation) {
        return UnitResult.INSTANCE;
    }

    public void release() {

    }
}
