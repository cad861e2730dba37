package com.android.launcher3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** Lists apps by package name, each row with the app's icon and label, for a dialog. */
public class PackageListAdapter extends ArrayAdapter<String> {

    public PackageListAdapter(Context context, List<String> packages) {
        super(context, android.R.layout.select_dialog_item, android.R.id.text1, packages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        PackageManager pm = getContext().getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(getItem(position), 0);
            view.setText(pm.getApplicationLabel(info));
            Drawable icon = pm.getApplicationIcon(info);
            int size = view.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
            icon.setBounds(0, 0, size, size);
            view.setCompoundDrawablesRelative(icon, null, null, null);
        } catch (PackageManager.NameNotFoundException e) {
            // An app removed meanwhile shows its package name
        }
        return view;
    }
}
