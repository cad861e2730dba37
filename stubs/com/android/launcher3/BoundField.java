/* Stand-in for Gson's ReflectiveTypeAdapterFactory.BoundField (package-private). */
package com.android.launcher3;

/**
 * A field that the reflective Gson adapter reads or writes under its JSON name; Gson's own
 * ReflectiveTypeAdapterFactory.BoundField is package-private.
 */
public abstract class BoundField {
    public BoundField(String name, boolean serialized, boolean deserialized) {
    }
}
