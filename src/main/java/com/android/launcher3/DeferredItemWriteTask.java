/*
 * Captures an owner, a timestamp and a label, and when called writes the timestamp and label
 * through the owner's store writer. The write is skipped if the owner reports it is stopped, and
 * the call always returns null.
 */
package com.android.launcher3;

import java.util.concurrent.Callable;

public class DeferredItemWriteTask implements Callable {
    public final LoaderTaskHost owner;
    public final long timestamp;
    public final String label;

    public DeferredItemWriteTask(LoaderTaskHost loaderTaskHost, long timestamp, String label) {
        this.owner = loaderTaskHost;
        this.timestamp = timestamp;
        this.label = label;
    }

    @Override
    public Object call() {
        LoaderTaskHost loaderTaskHost = this.owner;
        if (!loaderTaskHost.isStopped()) {
            loaderTaskHost.store.writer.write(this.timestamp, this.label);
        }
        return null;
    }
}
