/* Stand-in for Play services' phenotype flag (not served). */
package com.android.launcher3;

import android.content.Context;

import java.util.Map;

import projekt.launcher.App;

/**
 * A named switch of a package's configuration, read from the app's context; without a running
 * app, and where the configuration lacks the name, it has its default.
 */
public final class Flag<T> {
    public final PackageSupplier source;
    public final String name;
    public final T defaultValue;

    private Flag(PackageSupplier source, String name, T defaultValue) {
        this.source = source;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static Flag<Boolean> create(PackageSupplier source, String name, boolean defaultValue) {
        return new Flag<>(source, name, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public T get() {
        Context context = App.getAppContext();
        if (context == null) {
            return defaultValue;
        }
        Map<String, String> config = (Map<String, String>) new ContentQueryCallable(
                new ContentProviderSource(context), source.configUri.toString()).call();
        String value = config.get(name);
        if (value == null) {
            return defaultValue;
        }
        return (T) Boolean.valueOf(value);
    }
}
