package com.android.launcher3;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import projekt.launcher.R;

/** Opens a web search for the weather when the weather reading is tapped. */
public final class WeatherClickListener implements View.OnClickListener {
    public final Context context;

    public WeatherClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH)
                .putExtra(SearchManager.QUERY, context.getString(R.string.smartspace_weather_query))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app answers web searches
        }
    }
}
