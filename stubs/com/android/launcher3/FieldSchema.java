/* Stand-in for protobuf's MapFieldSchema interface (package-private). */
package com.android.launcher3;

import java.util.Map;

/**
 * What the message schema does with a map field's data: make, merge, freeze and size it, and
 * read it as a map.
 */
public interface FieldSchema {
    Object newMap(Object defaultEntry);

    boolean isImmutable(Object mapField);

    int getSerializedSize(int fieldNumber, Object mapField, Object mapEntry);

    Object makeImmutable(Object mapField);

    Map<?, ?> asMap(Object mapField);

    Object mergeFrom(Object target, Object source);

    MapEntryMetadata<?, ?> getMetadata(Object mapEntry);

    Map<?, ?> toMapView(Object mapField);
}
