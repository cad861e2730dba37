/*
 * Accessibility delegate for a RecyclerView that shows preferences. Each row's delegate first
 * fills node info the default RecyclerView way. Then, when the adapter is a
 * PreferenceGroupAdapter, it lets the Preference at that row add its own accessibility info.
 * Actions go through the default behaviour unchanged.
 */
package com.android.launcher3;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

@Deprecated
public class PreferenceListAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {

    public final AccessibilityDelegateCompat delegate;
    public final AccessibilityDelegateCompat superDelegate;
    public final RecyclerView recyclerView;

    public PreferenceListAccessibilityDelegate(RecyclerView widget) {
        super(widget);
        // Uses super's item delegate; calling the overridden getItemDelegate here would return the
        // custom delegate, which is still null.
        superDelegate = super.getItemDelegate();
        delegate = new AccessibilityDelegateCompat() {

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {

                // Default info is filled first, so the preference can add to or change it.
                superDelegate.onInitializeAccessibilityNodeInfo(host,info);

                // recyclerView is read when the callback runs, not when the delegate is built, so
                // assigning it at the end of the constructor is enough.
                int mPosition = recyclerView.getChildAdapterPosition(host);
                RecyclerView.Adapter mAdapter = recyclerView.getAdapter();
                if (!(mAdapter instanceof PreferenceGroupAdapter)) {
                    return;
                }
                Preference preference = ((PreferenceGroupAdapter) mAdapter)
                    .getItem(mPosition);

                // Covers rows that have no preference at that adapter position.
                if (preference == null) {
                    return;
                }
                preference.onInitializeAccessibilityNodeInfo(info);
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // Actions get only the default handling; preferences are not consulted.
                return superDelegate.performAccessibilityAction(host, action, args);
            }

        };
        recyclerView = widget;
    }

    @Override
    public AccessibilityDelegateCompat getItemDelegate() {
        // RecyclerView installs this delegate on its child rows in place of the default one.
        return delegate;
    }
}
