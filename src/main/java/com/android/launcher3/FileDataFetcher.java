package com.android.launcher3;

import android.webkit.MimeTypeMap;

import java.io.File;

public final class FileDataFetcher implements
    DataFetcher {

    @Override
    public boolean handles(Object data) {
        return DataFetcherDefaults.handles(this, data);
    }

    @Override
    public Object fetch(ImageBitmapPool pool,
        Object data, ImageSize size, FetchOptions options,
        SuspendContinuation continuation) {
        // data is taken to be a File, so any other type fails with ClassCastException.
        File file = (File)data;
        ByteSource source = OkioFiles.source(file);
        KotlinChecks.checkArgumentNotNull(source, "$this$buffer");
        BufferedByteSource buffered = new BufferedByteSource(
            source);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        KotlinChecks.checkParameterNotNull(file,
            "$this$extension");
        String name = file.getName();
        KotlinChecks.checkExpressionNotNull(name,
            "name");
        // A name with no dot gives an empty extension. Then the MIME lookup usually finds nothing
        // and the MIME type is null.
        name = StringExtensions.substringAfterLast(name, '.',
            "");
        name = mimeTypeMap.getMimeTypeFromExtension(name);
        DataOrigin origin = DataOrigin.DISK;
        return new SourceFetchResult(
            buffered, name, origin);
    }

    @Override
    public String cacheKey(Object data) {
        File file = (File)data;
        KotlinChecks.checkParameterNotNull(data, "data");
        StringBuilder builder = new StringBuilder();
        builder.append(file.getPath());
        builder.append(":");
        builder.append(file.lastModified());
        return builder.toString();
    }
}
