/*
 * Coil decoder that reads the whole source into a sink that discards every byte, closes the
 * source, and returns one shared empty ColorDrawable result.
 */
package com.android.launcher3;

import android.graphics.drawable.ColorDrawable;

import coil.bitmap.BitmapPool;
import coil.decode.DecodeResult;
import coil.decode.Decoder;
import coil.decode.Options;
import coil.size.Size;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

public final class DefaultLoader implements Decoder {

    public static final DefaultLoader INSTANCE = new DefaultLoader();

    public static final DecodeResult EMPTY_RESULT =
            new DecodeResult(new ColorDrawable(), false);

    public static final Sink EMPTY_DEFERRED = Okio.blackhole();

    @Override
    public Object decode(BitmapPool scope, BufferedSource awaiter, Size request, Options options, Continuation<? super DecodeResult> continuation) {
        try {
            // The read must finish before the source is closed below, so a close can't cut it
            // short.
            OkioFiles.readAll(awaiter, EMPTY_DEFERRED);
        } catch (Throwable throwable) {
            // If close also throws, closeFinally attaches that as a suppressed exception and the
            // original throwable is rethrown.
            CloseableKt.closeFinally(awaiter, throwable);
            throw throwable;
        }
        CloseableKt.closeFinally(awaiter, null);
        return EMPTY_RESULT;
    }

    @Override
    public boolean handles(BufferedSource source, String options) {
        // This always returns false, for any source or options.
        return false;
    }
}
