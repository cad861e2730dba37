/* Stand-in for Play services' connected client as its calls see it (obfuscated in play-services-base). */
package com.android.launcher3;

import com.google.android.gms.common.api.internal.ListenerHolder;

import java.util.HashMap;
import java.util.Map;

/** A connected client as the calls run on it see it. */
public final class SignInCallbacks {
    /** The client, and the listeners registered on it, by key, with how to remove each. */
    public static class AbstractBuilder<O> {
        public Api.AnyClient client;
        public final Map<ListenerHolder.ListenerKey<?>, KeyPair> pending = new HashMap<>();
    }
}
