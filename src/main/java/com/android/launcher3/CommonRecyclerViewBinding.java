package com.android.launcher3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import projekt.launcher.R;

/** The views of layout common_recycler_view: a list and the loading view shown until it fills. */
public final class CommonRecyclerViewBinding {
    public final View root;
    public final View rootView;
    public final RecyclerView recyclerView;
    public final View loading;

    private CommonRecyclerViewBinding(View root) {
        this.root = root;
        this.rootView = root;
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.loading = root.findViewById(R.id.loading);
    }

    public static CommonRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CommonRecyclerViewBinding(inflater.inflate(R.layout.common_recycler_view, parent, attachToParent));
    }
}
