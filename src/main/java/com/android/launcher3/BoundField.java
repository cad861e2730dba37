package com.android.launcher3;

/**
 * A field that the reflective Gson adapter reads or writes under its JSON name; Gson's own
 * ReflectiveTypeAdapterFactory.BoundField is package-private.
 */
public abstract class BoundField {
    public final String name;
    public final boolean serialized;
    public final boolean deserialized;

    public BoundField(String name, boolean serialized, boolean deserialized) {
        this.name = name;
        this.serialized = serialized;
        this.deserialized = deserialized;
    }
}
