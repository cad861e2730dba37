/*
 * Base for components that take all their shared services from one Host and forward each getter to
 * it. The services are clock, context, dispatcher, logger, main thread, repository, settings,
 * preferences and app info. The host is checked before it is stored. onHostStart and onHostStop
 * pass the host's lifecycle on to the host's logger.
 */
package com.android.launcher3;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

public class HostedComponent implements TaskHandler {

    public final Host host;

    public HostedComponent(final Host host) {
        ThemeAttrs.checkNotNull(host);
        this.host = host;
    }

    @Override
    public Clock getClock() {
        // Clock, context and main thread are read straight from host fields. The other services go
        // through host methods, so each call returns whatever the host supplies at that moment.
        return host.clock;
    }

    @Override
    public Context getContext() {
        return host.context;
    }

    public Repository getRepository() {
        return host.getRepository();
    }

    public AppInfo getAppInfo() {
        return host.getAppInfo();
    }

    @Override
    public Dispatcher getDispatcher() {
        return host.getDispatcher();
    }

    public Settings getSettings() {
        return host.getSettings();
    }

    @Override
    public ServiceLogger getLogger() {
        return host.getLogger();
    }

    @Override
    public MainThread getMainThread() {
        return host.mainThread;
    }

    public Preferences getPreferences() {
        return host.getPreferences();
    }

    public void onHostStart() {
        host.getLogger().onStart();
    }

    public void onHostStop() {
        host.getLogger().onStop();
    }

}
