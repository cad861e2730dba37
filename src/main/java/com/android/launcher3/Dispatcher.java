package com.android.launcher3;

/** Runs a hosted service's work off the main thread. */
public class Dispatcher {
}
