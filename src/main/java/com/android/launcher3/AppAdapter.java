package com.android.launcher3;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * The apps to choose one from in a dialog. With withNone, a first row (a null app) stands for no
 * app. The row of the app whose package is stored under prefKey shows as chosen.
 */
public class AppAdapter extends BaseAdapter {
    public final Context context;
    public final List<LauncherActivityInfo> apps = new ArrayList<>();
    public final String prefKey;

    public AppAdapter(Context context, List<LauncherActivityInfo> apps, String prefKey, boolean withNone) {
        this.context = context;
        this.prefKey = prefKey;
        if (withNone) {
            this.apps.add(null);
        }
        this.apps.addAll(apps);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : View.inflate(context, R.layout.av, null);
        LauncherActivityInfo app = apps.get(position);
        String chosen = prefKey == null ? null : App.getPreferences().getString(prefKey, null);
        String packageName = app == null ? null : app.getApplicationInfo().packageName;
        ((TextView) row.findViewById(R.id.ou)).setText(app == null ? context.getString(R.string.hb) : app.getLabel());
        ((ImageView) row.findViewById(R.id.h7)).setImageDrawable(app == null ? null : app.getIcon(0));
        RadioButton radio = row.findViewById(R.id.l5);
        radio.setVisibility(prefKey == null ? View.GONE : View.VISIBLE);
        radio.setChecked(prefKey != null && (packageName == null ? chosen == null : packageName.equals(chosen)));
        return row;
    }
}
