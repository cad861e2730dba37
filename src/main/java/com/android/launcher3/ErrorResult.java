/*
 * An immutable value for a failed image request. It holds an optional drawable, the request and
 * the throwable, and gives equality, hashing and text built from all three fields.
 */
package com.android.launcher3;

import android.graphics.drawable.Drawable;

import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends RequestResult {
    public final Drawable drawable;
    public final ImageRequest request;
    public final Throwable throwable;

    /**
     * request and throwable must be non-null or the constructor throws; drawable may be null.
     */
    public ErrorResult(Drawable drawable, ImageRequest request, Throwable throwable) {
        super(null);
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        this.drawable = drawable;
        this.request = request;
        this.throwable = throwable;
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public ImageRequest getRequest() {
        return this.request;
    }

    @Override
    public boolean equals(Object obj) {
        // Identical references are equal at once; otherwise the other object must be an
        // ErrorResult whose three fields compare equal, with nulls matching only nulls.
        if (this != obj) {
            if (!(obj instanceof ErrorResult)) {
                return false;
            }
            ErrorResult errorResult = (ErrorResult) obj;
            if (!Intrinsics.areEqual(this.drawable, errorResult.drawable) || !Intrinsics.areEqual(this.request, errorResult.request) || !Intrinsics.areEqual(this.throwable, errorResult.throwable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Drawable drawable = this.drawable;
        // Uses the 31-multiplier scheme with 0 for null. For example, with a null drawable,
        // request hash 5 and throwable hash 2 the result is (0*31 + 5)*31 + 2 = 157.
        int hashCode = (drawable != null ? drawable.hashCode() : 0) * 31;
        ImageRequest request = this.request;
        int hashCode2 = (hashCode + (request != null ? request.hashCode() : 0)) * 31;
        Throwable th = this.throwable;
        return hashCode2 + (th != null ? th.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Produces text such as ErrorResult(drawable=null, request=..., throwable=...).
        StringBuilder sb = new StringBuilder("ErrorResult(drawable=");
        sb.append(this.drawable);
        sb.append(", request=");
        sb.append(this.request);
        sb.append(", throwable=");
        sb.append(this.throwable);
        sb.append(")");
        return sb.toString();
    }
}
