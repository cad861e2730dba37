package com.android.launcher3;

/** Schedules loads of targets and keeps what it scheduled in its store. */
public abstract class LoaderHost {
    public final Scheduler scheduler;
    public final Store store;

    public LoaderHost(Scheduler scheduler, Store store) {
        this.scheduler = scheduler;
        this.store = store;
    }

    /** Starts loading a target. */
    public interface Scheduler {
        void scheduleLoad(LoadTarget target, LoadFlag flag);
    }

    /** Records a target with the number of its attempt. */
    public interface Store {
        void update(LoadTarget target, int attempt);
    }
}
