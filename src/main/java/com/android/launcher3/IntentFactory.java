package com.android.launcher3;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;

/** Intents the launcher hands to other apps. */
public final class IntentFactory {
    private IntentFactory() {
    }

    /** A web search for the query, in the Google app. */
    public static Intent createSearchIntent(Context context, String query) {
        return new Intent(Intent.ACTION_WEB_SEARCH)
                .setPackage(Launcher.GOOGLE_APP_PACKAGE)
                .putExtra(SearchManager.QUERY, query)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
