package com.android.launcher3;

/** Runs the loader's deferred writes until it is stopped. */
public class LoaderTaskHost {
    public final Store store;
    private volatile boolean stopped;

    public LoaderTaskHost(Store store) {
        this.store = store;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void stop() {
        stopped = true;
    }

    /** Where the deferred writes go. */
    public static class Store {
        public final Writer writer;

        public Store(Writer writer) {
            this.writer = writer;
        }
    }

    /** Writes a label with the time it was taken. */
    public interface Writer {
        void write(long timestamp, String label);
    }
}
