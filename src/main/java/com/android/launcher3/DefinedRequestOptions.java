/*
 * Value object with twelve final Coil request options, any of which may be null, with equals,
 * hashCode and toString written out by hand. equals compares every field: the enum-typed ones
 * (scale, precision, bitmapConfig and the three cache policies) by reference, the rest through
 * Intrinsics.areEqual, which treats two nulls as equal. hashCode folds the fields in declaration
 * order with the usual multiply-by-31 scheme, mapping null to 0, so equal objects yield the same
 * hash as long as the field types keep their own equals and hashCode consistent.
 */
package com.android.launcher3;

import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;

import coil.request.CachePolicy;
import coil.size.Precision;
import coil.size.Scale;
import coil.size.SizeResolver;
import coil.transition.Transition;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DefinedRequestOptions {

    public final Lifecycle lifecycle;
    public final SizeResolver sizeResolver;
    public final Scale scale;
    public final CoroutineDispatcher dispatcher;
    public final Transition transition;
    public final Precision precision;
    public final Bitmap.Config bitmapConfig;
    /**
     * Boxed Boolean, so null is a third possible value alongside true and false; equals and
     * hashCode both handle it.
     */
    public final Boolean allowHardware;
    public final Boolean allowRgb565;
    public final CachePolicy memoryCachePolicy;
    public final CachePolicy diskCachePolicy;
    public final CachePolicy networkCachePolicy;

    public DefinedRequestOptions(Lifecycle lifecycle, SizeResolver sizeResolver,
        Scale scale, CoroutineDispatcher dispatcher,
        Transition transition, Precision precision,
        Bitmap.Config bitmapConfig, Boolean allowHardware,
        Boolean allowRgb565, CachePolicy memoryCachePolicy,
        CachePolicy diskCachePolicy,
        CachePolicy networkCachePolicy) {
        this.lifecycle = lifecycle;
        this.sizeResolver = sizeResolver;
        this.scale = scale;
        this.dispatcher = dispatcher;
        this.transition = transition;
        this.precision = precision;
        this.bitmapConfig = bitmapConfig;
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
        this.memoryCachePolicy = memoryCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.networkCachePolicy = networkCachePolicy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefinedRequestOptions)) {
            return false;
        }
        DefinedRequestOptions definedRequestOptions = (DefinedRequestOptions) other;
        // Any single differing field makes the objects unequal; the order of checks does not
        // change the result, only how early it stops.
        if (!Intrinsics.areEqual(this.lifecycle, definedRequestOptions.lifecycle) ||
            !Intrinsics.areEqual(this.sizeResolver, definedRequestOptions.sizeResolver) ||
            this.scale != definedRequestOptions.scale ||
            !Intrinsics.areEqual(this.dispatcher, definedRequestOptions.dispatcher) ||
            !Intrinsics.areEqual(this.transition, definedRequestOptions.transition) ||
            this.precision != definedRequestOptions.precision ||
            this.bitmapConfig != definedRequestOptions.bitmapConfig ||
            !Intrinsics.areEqual(this.allowHardware, definedRequestOptions.allowHardware) ||
            !Intrinsics.areEqual(this.allowRgb565, definedRequestOptions.allowRgb565) ||
            this.memoryCachePolicy != definedRequestOptions.memoryCachePolicy ||
            this.diskCachePolicy != definedRequestOptions.diskCachePolicy ||
            this.networkCachePolicy != definedRequestOptions.networkCachePolicy) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seed with the first field's hash; with every field null the method returns 0.
        int result = lifecycle != null ? lifecycle.hashCode() : 0;
        // result2 briefly holds the running total times 31 so result can take sizeResolver's hash;
        // after the next combine the roles swap, with result as the running total and result2 as
        // each field's hash.
        int result2 = result * 31;
        if (sizeResolver != null) {
            result = sizeResolver.hashCode();
        } else {
            result = 0;
        }
        result = (result2 + result) * 31;
        if (scale != null) {
            result2 = scale.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 31;
        if (dispatcher != null) {
            result2 = dispatcher.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 31;
        if (transition != null) {
            result2 = transition.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 31;
        if (precision != null) {
            result2 = precision.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 31;
        if (bitmapConfig != null) {
            result2 = bitmapConfig.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 31;
        if (allowHardware != null) {
            // Boolean.valueOf on the unboxed value yields a Boolean whose hash is 1231 for true
            // and 1237 for false. Example: with only allowHardware set to true, 1231 is multiplied
            // by 31 four times, giving 1136854351.
            result2 = Boolean.valueOf(allowHardware).hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 31;
        if (allowRgb565 != null) {
            result2 = Boolean.valueOf(allowRgb565).hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 31;
        if (memoryCachePolicy != null) {
            result2 = memoryCachePolicy.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 31;
        if (diskCachePolicy != null) {
            result2 = diskCachePolicy.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 31;
        if (networkCachePolicy != null) {
            result2 = networkCachePolicy.hashCode();
        } else {
            result2 = 0;
        }
        // The last field is added without a trailing multiply, so each field is weighted by 31 to
        // the power of the number of fields after it; int overflow simply wraps.
        return result + result2;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, printing null for unset ones, e.g.
        // DefinedRequestOptions(lifecycle=null, ...).
        return "DefinedRequestOptions(lifecycle=" + this.lifecycle + ", sizeResolver=" + this.sizeResolver +
            ", scale=" + this.scale + ", " + "dispatcher=" + this.dispatcher +
            ", transition=" + this.transition + ", precision=" + this.precision +
            ", bitmapConfig=" + this.bitmapConfig + ", " + "allowHardware=" + this.allowHardware +
            ", allowRgb565=" + this.allowRgb565 + ", memoryCachePolicy=" + this.memoryCachePolicy +
            ", " + "diskCachePolicy=" + this.diskCachePolicy + ", networkCachePolicy=" +
            this.networkCachePolicy + ')';
    }
}
