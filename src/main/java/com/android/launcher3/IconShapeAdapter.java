package com.android.launcher3;

import android.content.Context;
import android.widget.ArrayAdapter;

import projekt.launcher.R;

/** The icon shapes to choose from, by name (R.array.w, in the order of their paths in R.array.x). */
public final class IconShapeAdapter extends ArrayAdapter<String> {
    public IconShapeAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1, context.getResources().getStringArray(R.array.w));
    }
}
