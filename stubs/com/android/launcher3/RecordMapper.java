/* Stand-in for Crashlytics' settings request values (not served). */
package com.android.launcher3;

import java.util.LinkedHashMap;
import java.util.Map;

/** An app's record as the named values a request sends. */
public final class RecordMapper {
    public static Map<String, String> map(AppInfoRecord record) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("package_name", record.packageName);
        values.put("title", record.title);
        values.put("subtitle", record.subtitle);
        values.put("icon_uri", record.iconUri);
        values.put("enabled", String.valueOf(record.enabled));
        return values;
    }
}
