/* Stand-in for Play services' listener registration methods (obfuscated in play-services-base). */
package com.android.launcher3;

/** How a listener is registered and how it is removed again. */
public final class KeyPair {
    public final PrimaryKey<Api.AnyClient, ?> primary;
    public final KeyManagerBase<Api.AnyClient, ?> secondary;

    public KeyPair(PrimaryKey<Api.AnyClient, ?> primary, KeyManagerBase<Api.AnyClient, ?> secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
