/*
 * Turns a content query into a map that uses each row's first projected column as the key and its
 * second as the value; a repeated key keeps the last row's value. A null or empty cursor yields an
 * immutable empty map.
 */
package com.android.launcher3;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CursorMapLoader implements Loader {
    public final TableSource source;

    public CursorMapLoader(TableSource tableSource) {
        source = tableSource;
    }

    @Override
    public final Object load() {
        TableSource tableSource = source;
        Cursor cursor = tableSource.resolver.query(tableSource.uri, TableSource.PROJECTION, null, null, null);
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // Results of up to 256 rows use a compact ArrayMap; larger ones use a HashMap presized
            // to the row count with load factor 1.
            Map reowMap = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
            while (cursor.moveToNext()) {
                reowMap.put(cursor.getString(0), cursor.getString(1));
            }
            return reowMap;
        } finally {
            // Runs on every path, including the empty-result return.
            cursor.close();
        }
    }
}
