package com.android.launcher3;

import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public class PreferenceListAccessibilityDelegate extends RecyclerAccessibilityDelegate {

    public final ViewAccessibilityDelegate delegate;
    public final ViewAccessibilityDelegate superDelegate;
    public final RecyclerView recyclerView;

    public PreferenceListAccessibilityDelegate(RecyclerView widget) {
        super(widget);
        // Captures the inherited item delegate before it is replaced, so the base row behaviour
        // still runs first.
        superDelegate = itemDelegate;
        delegate = new ViewAccessibilityDelegate() {

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, NodeInfoCompat info) {

                superDelegate.onInitializeAccessibilityNodeInfo(host,info);

                // recyclerView is assigned at the end of the constructor, so this callback must
                // not run until construction finishes.
                int mPosition = recyclerView.getChildAdapterPosition(host);
                RecyclerView.Adapter mAdapter = recyclerView.getAdapter();
                // Rows from any other adapter type keep only the base node info.
                if (!(mAdapter instanceof PreferenceListAdapter)) {
                    return;
                }
                Preference preference = ((PreferenceListAdapter) mAdapter)
                    .getPreferenceAt(mPosition);

                // Positions without a Preference are left with the base info alone.
                if (preference == null) {
                    return;
                }
                preference.onInitializeAccessibilityNodeInfo(info);
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                return superDelegate.performAccessibilityAction(host, action, args);
            }

        };
        recyclerView = widget;
    }

    @Override
    public ViewAccessibilityDelegate getAccessibilityDelegate() {
        return delegate;
    }
}
