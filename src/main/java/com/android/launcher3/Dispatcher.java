package com.android.launcher3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a hosted service's work off the main thread, one job after another. */
public class Dispatcher {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
