package com.android.launcher3;

import android.graphics.drawable.Drawable;

/**
 * Failed load result. It carries the request, the cause and an optional fallback drawable, which
 * may be null.
 */
public final class ErrorResult extends RequestResult {
    public final Drawable drawable;
    public final ImageLoadRequest request;
    public final Throwable throwable;

    public ErrorResult(Drawable drawable, ImageLoadRequest request, Throwable throwable) {
        // The base class receives null here, and this class keeps its own drawable field instead.
        super(null);
        Checks.checkParameterNotNull(request, "request");
        Checks.checkParameterNotNull(throwable, "throwable");
        this.drawable = drawable;
        this.request = request;
        this.throwable = throwable;
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public ImageLoadRequest getRequest() {
        return this.request;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ErrorResult)) {
                return false;
            }
            ErrorResult errorResult = (ErrorResult) obj;
            if (!Checks.areEqual(this.drawable, errorResult.drawable) || !Checks.areEqual(this.request, errorResult.request) || !Checks.areEqual(this.throwable, errorResult.throwable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Drawable drawable = this.drawable;
        int hashCode = (drawable != null ? drawable.hashCode() : 0) * 31;
        ImageLoadRequest request = this.request;
        int hashCode2 = (hashCode + (request != null ? request.hashCode() : 0)) * 31;
        Throwable th = this.throwable;
        return hashCode2 + (th != null ? th.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.newBuilder("ErrorResult(drawable=");
        sb.append(this.drawable);
        sb.append(", request=");
        sb.append(this.request);
        sb.append(", throwable=");
        sb.append(this.throwable);
        sb.append(")");
        return sb.toString();
    }
}
