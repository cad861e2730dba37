/*
 * Supplies a ServiceProvider assembled from the current results of four other providers.
 */
package com.android.launcher3;

import java.util.concurrent.Executor;

public final class ServiceProviderFactory implements InstanceProvider {
    public final InstanceProvider<Archivar> archivarProvider;
    public final InstanceProvider<Executor> executorProvider;
    public final InstanceProvider<FrameClock> frameClockProvider;
    public final InstanceProvider<OsActions> osActionsProvider;

    /**
     * The parameters come in a different order from the field declarations, but each provider is
     * stored in its matching field.
     */
    public ServiceProviderFactory(InstanceProvider<Executor> executorProvider,
            InstanceProvider<Archivar> archivarProvider,
            InstanceProvider<FrameClock> frameClockProvider, InstanceProvider<OsActions> osActionsProvider) {
        this.executorProvider = executorProvider;
        this.archivarProvider = archivarProvider;
        this.frameClockProvider = frameClockProvider;
        this.osActionsProvider = osActionsProvider;
    }

    @Override
    public Object get() {
        // Each call queries all four providers again and builds a new ServiceProvider, so nothing
        // is cached here; the arguments are positional (executor, archivar, frame clock, OS
        // actions) and must keep that order.
        return new ServiceProvider(executorProvider.get(),
                archivarProvider.get(),
                frameClockProvider.get(),
                osActionsProvider.get());
    }
}
