/* Stand-in for the system UI library's wrapper of a remote animation adapter (not on this host). */
package com.android.launcher3;

import android.view.RemoteAnimationAdapter;

/** Holds the adapter that runs a remote animation. */
public class AnimationHolder {
    public RemoteAnimationAdapter adapter;
}
