package com.android.launcher3;

import android.content.Intent;

/** The app of a search result, as an item with the intent that starts it. */
public class LaunchItem extends ItemInfoWithIcon {
    public final Intent intent;

    public LaunchItem(AppSearchResult result) {
        user = result.user;
        itemType = ITEM_TYPE_APPLICATION;
        intent = AppInfo.makeLaunchIntent(result.component);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }
}
