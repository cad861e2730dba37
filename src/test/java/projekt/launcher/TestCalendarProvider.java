package projekt.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the calendar provider's tables that the launcher uses. Events inserted into
 * Events come back from Instances for the time range in the query's path, with the calendar name
 * they were inserted with; Calendars lists the calendars the events name.
 */
public class TestCalendarProvider extends ContentProvider {
    private final List<ContentValues> events = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        events.add(new ContentValues(values));
        return ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, events.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        List<String> path = uri.getPathSegments();
        if (path.get(0).equals("calendars")) {
            MatrixCursor calendars = new MatrixCursor(projection);
            events.stream().map(e -> e.getAsString(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME))
                    .distinct().forEach(name -> calendars.addRow(new Object[]{name}));
            return calendars;
        }
        // instances/when/<begin>/<end>
        long begin = Long.parseLong(path.get(2));
        long end = Long.parseLong(path.get(3));
        MatrixCursor cursor = new MatrixCursor(projection);
        events.stream()
                .filter(e -> e.getAsLong(CalendarContract.Events.DTEND) > begin
                        && e.getAsLong(CalendarContract.Events.DTSTART) < end)
                .sorted((a, b) -> Long.compare(a.getAsLong(CalendarContract.Events.DTSTART),
                        b.getAsLong(CalendarContract.Events.DTSTART)))
                .forEach(e -> {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        switch (projection[i]) {
                            case CalendarContract.Instances.BEGIN:
                                row[i] = e.get(CalendarContract.Events.DTSTART);
                                break;
                            case CalendarContract.Instances.END:
                                row[i] = e.get(CalendarContract.Events.DTEND);
                                break;
                            default:
                                row[i] = e.get(projection[i]);
                        }
                    }
                    cursor.addRow(row);
                });
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
