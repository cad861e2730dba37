package com.android.launcher3;

import android.content.pm.LauncherActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import projekt.launcher.App;
import projekt.launcher.R;

/** The apps that the fingerprint lock can lock, each ticked while it is locked ("locked_apps"). */
public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<LauncherActivityInfo> apps;
    public final AppListAdapter.OnItemClickListener listener;
    public final LauncherPreferences preferences = App.getContextHelper();
    /** Flattened components of the locked apps. */
    public final Set<String> lockedApps = new HashSet<>(
            preferences.prefs.getStringSet("locked_apps", Collections.emptySet()));

    public AppsAdapter(List<LauncherActivityInfo> apps, AppListAdapter.OnItemClickListener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.c2, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        LauncherActivityInfo app = apps.get(position);
        holder.labelView.setText(app.getLabel());
        holder.iconView.setImageDrawable(app.getIcon(0));
        holder.toggle.setChecked(lockedApps.contains(app.getComponentName().flattenToString()));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView labelView;
        public final ImageView iconView;
        public final CompoundButton toggle;
        public final AppListAdapter.OnItemClickListener listener;

        public AppViewHolder(View view, AppListAdapter.OnItemClickListener listener) {
            super(view);
            this.listener = listener;
            labelView = view.findViewById(R.id.i3);
            iconView = view.findViewById(R.id.h7);
            toggle = view.findViewById(R.id.df);
            toggle.setClickable(false);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(getAdapterPosition());
        }
    }
}
