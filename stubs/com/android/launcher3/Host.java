/* Stand-in for Play services measurement's service host (not served). */
package com.android.launcher3;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.concurrent.atomic.AtomicInteger;

/** Hosts a service's components: it holds the context, clock and the parts they share. */
public class Host {
    public final Context context;
    public final Clock clock = DefaultClock.getInstance();
    public final MainThread mainThread = new MainThread();
    private final Repository repository = new Repository();
    private final Dispatcher dispatcher = new Dispatcher();
    private final ServiceLogger logger = new ServiceLogger();
    private final Preferences preferences;
    private final Settings settings;
    /** The app the service reports on, once it is known. */
    public AppInfo appInfo;
    /** The components made for this host, and those of them that are initialized. */
    public int instanceCount;
    public final AtomicInteger initCount = new AtomicInteger();

    public Host(Context context) {
        this.context = context;
        this.settings = new Settings(context);
        this.preferences = new Preferences();
    }

    public Repository getRepository() {
        return repository;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public Settings getSettings() {
        return settings;
    }

    public ServiceLogger getLogger() {
        return logger;
    }

    public Preferences getPreferences() {
        return preferences;
    }
}
