/*
 * Implements map-field operations on MapField values passed as plain Objects: creating, merging,
 * freezing, viewing and sizing them. Mutability is a flag on the MapField itself. makeImmutable
 * clears the flag, and mergeFrom copies a frozen target instead of writing into it, so callers
 * must keep the returned object. Serialized size sums each entry's message size using the entry
 * metadata.
 */
package com.android.launcher3;

import java.util.LinkedHashMap;
import java.util.Map;
import com.google.protobuf.MapEntryLite;

public class MapFieldSchemaLite implements FieldSchema
{
    @Override
    public Object mergeFrom(final Object mapFieldData, final Object m) {
        MapField<Object, Object> target = (MapField<Object, Object>)mapFieldData;
        final MapField<Object, Object> mapFieldData2 = (MapField<Object, Object>)m;
        // Merging an empty source returns the target untouched, even when it is frozen.
        if (!mapFieldData2.isEmpty()) {
            // An immutable target is copied before anything is merged into it
            if (!target.mutable) {
                // An empty frozen target is replaced by a fresh map instead of being copied.
                if (target.isEmpty()) {
                    target = new MapField<>();
                }
                else {
                    target = new MapField<>(target);
                }
            }
            // checkMutable runs against whichever map will receive the entries, either the
            // original target or the new copy.
            target.checkMutable();
            if (!mapFieldData2.isEmpty()) {
                target.putAll(mapFieldData2);
            }
        }
        return target;
    }
    
    @Override
    public MapEntryMetadata<?, ?> getMetadata(final Object mapEntry) {
        // A null entry throws NullPointerException through throw null, and any other entry yields
        // null metadata.
        if ((MapEntryLite)mapEntry == null) {
            throw null;
        }
        return null;
    }
    
    @Override
    public Object newMap(final Object o) {
        // Both branches build a new MapField, so the shared emptyMap itself is never returned.
        final LinkedHashMap emptyMapField = MapField.emptyMap;
        MapField mapFieldData;
        if (emptyMapField.isEmpty()) {
            mapFieldData = new MapField<>();
        }
        else {
            mapFieldData = new MapField<>(emptyMapField);
        }
        return mapFieldData;
    }
    
    @Override
    public int getSerializedSize(final int fieldNumber, final Object mapField, final Object mapEntry) {
        final MapField<Object, Object> mapFieldData = (MapField<Object, Object>)mapField;
        final MapEntryLite metadata = (MapEntryLite)mapEntry;
        final boolean empty = mapFieldData.isEmpty();
        int size = 0;
        // An empty map sizes to 0 without touching the metadata, so a null metadata only throws
        // once at least one entry exists.
        if (empty) {
            return 0;
        }
        Object key;
        Object value;
        for (final Map.Entry<Object, Object> entry : mapFieldData.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            if (metadata == null) {
                throw null;
            }
            size += metadata.computeMessageSize(fieldNumber, key, value);
        }
        return size;
    }
    
    @Override
    public boolean isImmutable(final Object o) {
        // XOR with true negates the mutable flag.
        return ((MapField)o).mutable ^ true;
    }
    
    @Override
    public Map<?, ?> asMap(final Object o) {
        return (MapField<?, ?>)o;
    }
    
    @Override
    public Object makeImmutable(final Object o) {
        ((MapField)o).mutable = false;
        return o;
    }
    
    @Override
    public Map<?, ?> toMapView(final Object o) {
        return (MapField<?, ?>)o;
    }
}
