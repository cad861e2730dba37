package com.android.launcher3;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

import projekt.launcher.utils.CustomAppFilter;

/** A list of apps to tick: the ticked ones are the apps hidden from the drawer. */
public abstract class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Flattened components of the hidden apps. */
    public final Set<String> hiddenApps = new HashSet<>(CustomAppFilter.getHiddenApps());
}
