package com.android.launcher3;

/** The app windows the system hands the launcher for a remote animation. */
public class RemoteAnimationTargets {
}
