/*
 * Sends a slice of a byte array as an OkHttp request body, reporting its media type and its byte
 * count.
 */
package com.android.launcher3;

import javax.annotation.Nullable;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class ByteArrayBody extends RequestBody {
    public final byte[] content;
    public final int length;
    public final MediaType mediaType;
    public final int offset;

    /**
     * Arguments run media type, length, array, offset; offset 4 with length 10 sends bytes 4
     * through 13.
     */
    public ByteArrayBody(MediaType contentType, int n, byte[] arrby, int n2) {
        this.mediaType = contentType;
        this.length = n;
        this.content = arrby;
        this.offset = n2;
    }

    @Override
    public long contentLength() {
        // Must equal the number of bytes writeTo emits.
        return this.length;
    }

    @Override
    public void writeTo(BufferedSink bufferSink) throws IOException {
        bufferSink.write(this.content, this.offset, this.length);
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return this.mediaType;
    }
}
