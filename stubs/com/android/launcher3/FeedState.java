package com.android.launcher3;

/**
 * Stand-in for the Google app's feed state (the page left of the home screen). The Google app is
 * not on this device, so its feed never becomes ready.
 */
public final class FeedState {
    public boolean ready;
}
