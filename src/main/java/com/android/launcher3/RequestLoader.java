package com.android.launcher3;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps each request's last state, on a worker thread. A request whose state changed is queued to
 * be loaded again.
 */
public class RequestLoader {
    public final Services services;
    public final Store store = new Store();
    public final List<StateRequest> reloads = new ArrayList<>();

    public RequestLoader(Config config) {
        this.services = new Services(config);
    }

    public void checkOnWorker() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (services.config == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void ensureReady() {
        checkOnWorker();
        checkInitialized();
    }

    public Store getStore() {
        return store;
    }

    public RequestState getState(String id) {
        return store.states.get(id);
    }

    public void saveState(String id, RequestState state) {
        store.states.put(id, state);
    }

    public void reload(StateRequest request) {
        reloads.add(request);
    }

    /** What the loader runs with. */
    public static final class Services {
        public final Config config;

        public Services(Config config) {
            this.config = config;
        }
    }

    /** The stored states; {@link #begin} opens a batch of changes. */
    public static final class Store {
        public final Map<String, RequestState> states = new ConcurrentHashMap<>();
        public int batches;

        public void begin() {
            batches++;
        }

        public RequestState query(String id) {
            return states.get(id);
        }
    }
}
