/*
 * Holds a compiled ${...} placeholder pattern, plus a check that treats null, empty or
 * whitespace-only strings as blank.
 */
package com.android.launcher3;

import java.util.regex.Pattern;

public class PlaceholderUtils {

    private static final Pattern GLOBAL_PLACEHOLDER_REGEX = Pattern.compile("\\$\\{(.*?)\\}");

    public static boolean isNullOrBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
