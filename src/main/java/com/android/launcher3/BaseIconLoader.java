/*
 * Abstract base for icon loaders, with a do-nothing default for every method so subclasses
 * override only what they need. The fetch and load methods return Unit at once, which means they
 * complete without suspending.
 */
package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import coil.request.SuccessResult;
import coil.target.Target;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseIconLoader {

    public BaseIconLoader() {
    }

    public BaseIconLoader(DefaultConstructorMarker marker) {
    }

    public Target getImageSource() {
        return null;
    }

    public void onIconDrawn(Drawable drawable, Bitmap bitmap){

    }

    /**
     * Returning Unit.INSTANCE directly finishes the call right away, and the continuation is never
     * used.
     */
    public Object fetchIcon(ErrorResult errorResult, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    public Object loadIconData(SuccessResult loadParams, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    public void release() {

    }
}
