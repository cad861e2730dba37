package com.android.launcher3;

import android.view.RemoteAnimationAdapter;

/** Holds the adapter that runs a remote animation. */
public class AnimationHolder {
    public RemoteAnimationAdapter adapter;
}
