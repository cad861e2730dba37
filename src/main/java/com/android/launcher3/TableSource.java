package com.android.launcher3;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * A content provider table of key and value rows that CursorMapLoader reads whole.
 */
public class TableSource {
    public static final String[] PROJECTION = {"key", "value"};

    public final ContentResolver resolver;
    public final Uri uri;

    public TableSource(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
