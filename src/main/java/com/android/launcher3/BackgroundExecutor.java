/*
 * Holds one shared executor, a fixed pool of two threads, reached through the static instance.
 */
package com.android.launcher3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    public static final BackgroundExecutor instance = new BackgroundExecutor();
    public final ExecutorService executor = Executors.newFixedThreadPool(2);

}
