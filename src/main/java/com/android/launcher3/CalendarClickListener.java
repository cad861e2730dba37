package com.android.launcher3;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import java.util.List;

import projekt.launcher.App;
import projekt.launcher.views.smartspace.SmartspaceView;

/**
 * Opens the calendar at the shown event, or at the present time when the date is shown, in the
 * calendar app chosen in the settings ("pref_calendar_app") or else in any calendar.
 */
public final class CalendarClickListener implements View.OnClickListener {
    public final SmartspaceView view;
    public final Context context;

    public CalendarClickListener(SmartspaceView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        long time = System.currentTimeMillis();
        List<CalendarDataProvider.CalendarEvent> events = view.getCalendarProvider().getEvents();
        if (view.hasUpcomingEvent && !events.isEmpty()) {
            time = events.get(0).startTime.getTime();
        }
        Uri.Builder uri = CalendarContract.CONTENT_URI.buildUpon().appendPath("time");
        ContentUris.appendId(uri, time);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri.build())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        String calendarApp = App.getContextHelper().prefs.getString("pref_calendar_app", null);
        if (calendarApp != null) {
            intent.setPackage(calendarApp);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No calendar app is installed
        }
    }
}
