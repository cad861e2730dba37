package com.android.launcher3;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import java.util.HashSet;

/** The device's calendars, for the smartspace settings' choice of the calendars to show. */
public final class CalendarListSource {
    public final Context context;

    public CalendarListSource(Context context) {
        this.context = context;
    }

    /** The calendars' names; none while the calendar permission is not granted. */
    public HashSet<String> getCalendarNames() {
        HashSet<String> names = new HashSet<>();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            return names;
        }
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars.CALENDAR_DISPLAY_NAME}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
