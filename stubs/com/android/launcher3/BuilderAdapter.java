/* Stand-in for Play services' client builder adapter (obfuscated in play-services-base). */
package com.android.launcher3;

/** Adapts a client builder to turn an {@code I} into an {@code O}. */
public abstract class BuilderAdapter<I, O> {
    public final Api.AbstractBuilder<?, ?> builder;

    public BuilderAdapter(Api.AbstractBuilder<?, ?> builder) {
        this.builder = builder;
    }
}
