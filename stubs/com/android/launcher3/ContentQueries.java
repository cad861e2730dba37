/* Stand-in for Play services' phenotype flag reader (not served). */
package com.android.launcher3;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/** Reads a configuration provider's rows as keys and values. */
public final class ContentQueries {
    /** The key/value rows at the uri; none when the provider is missing. */
    public static Map<String, String> query(ContentResolver resolver, String uri) {
        Map<String, String> values = new HashMap<>();
        try (Cursor cursor = resolver.query(Uri.parse(uri), new String[]{"key", "value"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                values.put(cursor.getString(0), cursor.getString(1));
            }
        } catch (SecurityException | IllegalArgumentException e) {
            values.clear();
        }
        return values;
    }
}
