/*
 * Maps a name to a TransportBackend for lookup by name.
 */
package com.android.launcher3;

import com.google.android.datatransport.runtime.backends.TransportBackend;

public interface ByNameLookup {
    TransportBackend lookup(String name);
}
