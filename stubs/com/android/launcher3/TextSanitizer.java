/* Stand-in for NotificationCompat.Builder's protected limitCharSequenceLength. */
package com.android.launcher3;

/**
 * Caps notification text the way NotificationCompat does (its own helper is protected).
 */
public final class TextSanitizer {
    public static final int MAX_LENGTH = 5 * 1024;

    public static CharSequence sanitize(CharSequence text) {
        if (text != null && text.length() > MAX_LENGTH) {
            return text.subSequence(0, MAX_LENGTH);
        }
        return text;
    }
}
