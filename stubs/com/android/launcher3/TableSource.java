/* Stand-in for the content provider table of CursorMapLoader's library (not served). */
package com.android.launcher3;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * A content provider table of key and value rows that CursorMapLoader reads whole.
 */
public class TableSource {
    public static final String[] PROJECTION = {"key", "value"};

    public ContentResolver resolver;
    public Uri uri;
}
