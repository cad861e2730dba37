/*
 * Coil fetcher that loads image data from a File. fetch opens the file as a buffered okio stream,
 * guesses its MIME type from the file-name extension and reports the data as coming from disk. key
 * builds the memory-cache key from path and modification time, so a rewritten file gets a new key.
 */
package com.android.launcher3;

import android.webkit.MimeTypeMap;

import java.io.File;

import coil.bitmap.BitmapPool;
import coil.decode.DataSource;
import coil.decode.Options;
import coil.fetch.Fetcher;
import coil.fetch.SourceResult;
import coil.size.Size;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public final class FileDataFetcher implements
    Fetcher {

    @Override
    public boolean handles(Object data) {
        // Defers to the interface's default handles instead of checking the data type here.
        return Fetcher.DefaultImpls.handles(this, data);
    }

    @Override
    public Object fetch(BitmapPool pool,
        Object data, Size size, Options options,
        Continuation continuation) {
        File file = (File)data;
        Source source = OkioFiles.source(file);
        Intrinsics.checkNotNullParameter(source, "$this$buffer");
        BufferedSource buffered = Okio.buffer(
            source);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        Intrinsics.checkNotNullParameter(file,
            "$this$extension");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name,
            "name");
        // Keeps the text after the last dot, or "" when there is none: "photo.png" gives "png",
        // "README" gives "".
        name = StringsKt.substringAfterLast(name, '.',
            "");
        // MimeTypeMap returns null for an unknown or empty extension, so the result may carry a
        // null MIME type.
        name = mimeTypeMap.getMimeTypeFromExtension(name);
        DataSource origin = DataSource.DISK;
        return new SourceResult(
            buffered, name, origin);
    }

    @Override
    public String key(Object data) {
        File file = (File)data;
        Intrinsics.checkNotNullParameter(data, "data");
        StringBuilder builder = new StringBuilder();
        builder.append(file.getPath());
        builder.append(":");
        // For example, "/sdcard/a.png" last changed at 12345 gives the key "/sdcard/a.png:12345".
        builder.append(file.lastModified());
        return builder.toString();
    }
}
