/*
 * Shows launcher activities in a RecyclerView, sorted case-insensitively by label, each row with
 * label, icon and a checkbox. The checkbox is ticked when the activity's flattened component name
 * is in hiddenApps, inherited from SelectionAdapter. Row clicks reach the listener as the row's
 * adapter position, which indexes the sorted apps list.
 */
package com.android.launcher3;

import android.content.pm.LauncherActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import projekt.launcher.R;

public class AppListAdapter extends SelectionAdapter {
    public final List<LauncherActivityInfo> apps;
    public final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AppListAdapter(List<LauncherActivityInfo> apps, OnItemClickListener listener) {
        this.apps = apps;
        this.listener = listener;
        // Sorts the caller's list in place, and the adapter keeps that same list, so the caller
        // also sees the sorted order.
        Collections.sort(apps, AppListAdapter::compareLabels);
    }

    public static int compareLabels(LauncherActivityInfo p1, LauncherActivityInfo p2) {
        // Ignoring case puts "apple" before "Banana", where plain compareTo would put uppercase
        // "B" first.
        return p1.getLabel().toString().compareToIgnoreCase(p2.getLabel().toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the inflated root's layout params are not taken from the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.c2, null);
        return new AppViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        // The key has the "package/class" form, the same form that hiddenApps is matched against.
        String component = apps.get(position).getComponentName().flattenToString();

        holder.labelView.setText(apps.get(position).getLabel());
        holder.iconView.setImageDrawable(apps.get(position).getIcon(0));
        holder.checkBox.setChecked(hiddenApps.contains(component));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView labelView;
        public ImageView iconView;
        public CheckBox checkBox;
        public OnItemClickListener listener;
        
        public AppViewHolder(View view, OnItemClickListener listener) {
            super(view);
            this.listener = listener;
            labelView = view.findViewById(R.id.i3);
            iconView = view.findViewById(R.id.h7);
            checkBox = view.findViewById(R.id.df);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // If the item was removed and layout is still pending, this is
                // RecyclerView.NO_POSITION (-1), and the listener receives it unchanged.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Orders items the same way as compareLabels, for callers that need a Comparator instance.
     */
    public static class LabelComparator
            implements Comparator<LauncherActivityInfo> {
        @Override
        public int compare(LauncherActivityInfo p1, LauncherActivityInfo p2) {
            return p1.getLabel().toString().compareToIgnoreCase(p2.getLabel().toString());
        }
    }
}
