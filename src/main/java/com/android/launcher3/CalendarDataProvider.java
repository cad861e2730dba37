package com.android.launcher3;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import projekt.launcher.App;

/** Reads the coming calendar events from the Android calendar provider. */
public final class CalendarDataProvider {
    /** How far ahead events are looked for. */
    private static final long LOOKAHEAD_MS = 24L * 60 * 60 * 1000;
    private static final String[] PROJECTION = {
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.CALENDAR_DISPLAY_NAME,
    };

    public final Context context;

    public CalendarDataProvider(Context context) {
        this.context = context;
    }

    /**
     * The visible events that have not ended and begin within the next day, the soonest first;
     * each call reads the provider anew. Only the calendars chosen in the smartspace settings
     * count, every calendar while none is chosen.
     */
    public List<CalendarEvent> getEvents() {
        List<CalendarEvent> events = new ArrayList<>();
        Set<String> calendars = App.getContextHelper().getCalendarEventsValues();
        long now = System.currentTimeMillis();
        try (Cursor cursor = CalendarContract.Instances.query(context.getContentResolver(), PROJECTION,
                now, now + LOOKAHEAD_MS)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (!calendars.isEmpty() && !calendars.contains(cursor.getString(3))) {
                        continue;
                    }
                    events.add(new CalendarEvent(context, cursor.getString(0),
                            new Date(cursor.getLong(1)), new Date(cursor.getLong(2))));
                }
            }
        }
        return events;
    }

    /** The title of the next event, or null when there is none. */
    public String getTitle() {
        List<CalendarEvent> events = getEvents();
        return events.isEmpty() ? null : events.get(0).title;
    }

    /** One occurrence of an event, with the formats its times are shown in. */
    public static final class CalendarEvent {
        public final Context context;
        public final String title;
        public final Date startTime;
        public final Date endTime;
        public final DateFormat format24;
        public final DateFormat format12;

        public CalendarEvent(Context context, String title, Date startTime, Date endTime) {
            this.context = context;
            this.title = title;
            this.startTime = startTime;
            this.endTime = endTime;
            Locale locale = Locale.getDefault();
            format24 = new SimpleDateFormat(
                    android.text.format.DateFormat.getBestDateTimePattern(locale, "Hm"), locale);
            format12 = new SimpleDateFormat(
                    android.text.format.DateFormat.getBestDateTimePattern(locale, "hm"), locale);
        }
    }
}
