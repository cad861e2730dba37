/*
 * Adds a one-shot initialization state to HostedComponent and counts, on the shared Host, both
 * constructed instances and completed initializations. initialize() marks the component ready only
 * when the subclass does not defer. forceInitialize() runs onPrepare and then marks it ready
 * regardless. Either method throws if the component is already initialized.
 */
package com.android.launcher3;

public abstract class LifecycleController extends HostedComponent  {

    public boolean initialized = false;

    public LifecycleController(final Host host) {
        super(host);
        host.instanceCount += 1;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public abstract boolean isInitializationDeferred();

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void onPrepare() {
        // Override to prepare before initialization
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // When initialization is deferred, the flag and the host's counter stay unchanged. A later
        // initialize or forceInitialize call can therefore still succeed.
        if (!isInitializationDeferred()) {
            initialized = true;
            host.initCount.incrementAndGet();
        }
    }

    public final void forceInitialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // onPrepare runs before the flag is set, so a checkInitialized call made inside onPrepare
        // still throws.
        onPrepare();
        initialized = true;
        host.initCount.incrementAndGet();
    }

}
