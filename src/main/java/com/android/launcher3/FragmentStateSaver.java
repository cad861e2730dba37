/*
 * Supplies the saved-state bundle for a fragment host: it moves the host lifecycle to stopped,
 * then stores the fragment controller's state under a fixed key.
 */
package com.android.launcher3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

public class FragmentStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final FragmentHostActivity host;

    public FragmentStateSaver(FragmentHostActivity host) {
        this.host = host;
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        while (FragmentHostActivity.isAtLeast(this.host.getSupportFragmentManager(), Lifecycle.State.CREATED)) {
            // repeated until the call returns false; the call itself does the work
        }
        this.host.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Parcelable saveAllState = this.host.fragmentController.saveAllState();
        // When the controller returns null, the bundle is returned empty instead of holding a null
        // entry.
        if (saveAllState != null) {
            bundle.putParcelable("android:support:fragments", saveAllState);
        }
        return bundle;
    }
}
