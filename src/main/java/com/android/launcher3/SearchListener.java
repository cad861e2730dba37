package com.android.launcher3;

import androidx.appcompat.widget.SearchView;

import projekt.launcher.activities.ChooseIconActivity;

/** Filters the icon picker's grid by the text typed in its search field. */
public final class SearchListener implements SearchView.OnQueryTextListener {
    public final ChooseIconActivity activity;

    public SearchListener(ChooseIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (activity.adapter == null) {
            return false;
        }
        if (activity.useDefaultApps) {
            // The picker's own list starts with the footer's null; filterIcons adds its own.
            LauncherUtils.filterIcons(query, null,
                    activity.defaultAppInfos.subList(1, activity.defaultAppInfos.size()), activity.adapter);
        } else {
            LauncherUtils.filterIcons(query, activity.matchedAppIcons, activity.iconPackIcons, activity.adapter);
        }
        return true;
    }
}
