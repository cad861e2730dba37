package com.android.launcher3;

import androidx.fragment.app.FragmentManager$lDkV71RKUwbTCJx408DTdMGZbX6E;

/**
 * Holds the host, fragment and callback so the call can be handed off as a Runnable and made
 * later.
 */
public class FragmentCommitRunnable implements Runnable {
    public final FragmentManagerHolder.FragmentHost host;
    public final FragmentAnimationHost fragment;
    public final FragmentRemovalTarget callback;

    public FragmentCommitRunnable(FragmentManagerHolder.FragmentHost fragmentHost, FragmentAnimationHost animationHost, FragmentRemovalTarget fragmentRemovalTarget) {
        host = fragmentHost;
        fragment = animationHost;
        callback = fragmentRemovalTarget;
    }

    /**
     * host must be the concrete FragmentManager$lDkV71RKUwbTCJx408DTdMGZbX6E type, or this throws
     * ClassCastException.
     */
    @Override
    public void run() {
        ((FragmentManager$lDkV71RKUwbTCJx408DTdMGZbX6E) host).UbEz0DhLqh(fragment, callback);
    }
}
