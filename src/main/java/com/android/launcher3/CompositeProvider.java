/*
 * Each get call pulls a fresh context and a fresh config from the two providers and wraps both in
 * a new CompositeValue.
 */
package com.android.launcher3;

import android.content.Context;

public final class CompositeProvider implements Provider {
    public final Provider<Config> configProvider;
    public final Provider<Context> contextProvider;

    public CompositeProvider(Provider<Context> contextProvider, Provider<Config> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the context provider is always queried before
        // the config provider.
        return new CompositeValue(this.contextProvider.get(), this.configProvider.get());
    }
}
