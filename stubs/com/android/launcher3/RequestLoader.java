/* Stand-in for Play services measurement's state loader (not served). */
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
    public final Services services = new Services();
    public final Store store = new Store();
    public final List<StateRequest> reloads = new ArrayList<>();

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
        public Config config;
    }

    /** The stored states. */
    public static final class Store {
        public final Map<String, RequestState> states = new ConcurrentHashMap<>();

        /** Opens a batch of changes; each state is stored on its own, so a batch needs no setup. */
        public void begin() {
        }

        public RequestState query(String id) {
            return states.get(id);
        }
    }
}
