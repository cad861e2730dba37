package com.android.launcher3;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map field schema backed by MapFieldData, whose mutable flag decides whether a merge can write
 * into an existing map.
 */
public class MapFieldSchemaLite implements MapFieldSchema
{
    @Override
    public Object mergeMaps(final Object mapFieldData, final Object m) {
        // An empty source returns the target unchanged; otherwise a target that is not mutable is
        // swapped for a new MapFieldData, so callers must keep the returned object.
        MapFieldData<Object, Object> target = (MapFieldData<Object, Object>)mapFieldData;
        final MapFieldData<Object, Object> mapFieldData2 = (MapFieldData<Object, Object>)m;
        if (!mapFieldData2.isEmpty()) {
            // An immutable target is copied before anything is merged into it
            if (!target.mutable) {
                if (target.isEmpty()) {
                    target = new MapFieldData<>();
                }
                else {
                    target = new MapFieldData<>(target);
                }
            }
            target.checkMutable();
            if (!mapFieldData2.isEmpty()) {
                target.putAll(mapFieldData2);
            }
        }
        return target;
    }
    
    @Override
    public MapEntryLite.Metadata<?, ?> forMapMetadata(final Object mapEntry) {
        // A null entry throws NullPointerException; any other entry gives null metadata.
        if ((MapEntryLite)mapEntry == null) {
            throw null;
        }
        return null;
    }
    
    @Override
    public Object newMapField(final Object o) {
        // Each call returns a new MapFieldData and ignores its argument.
        final LinkedHashMap emptyMapField = MapFieldData.emptyMapField;
        MapFieldData mapFieldData;
        if (emptyMapField.isEmpty()) {
            mapFieldData = new MapFieldData<>();
        }
        else {
            mapFieldData = new MapFieldData<>(emptyMapField);
        }
        return mapFieldData;
    }
    
    @Override
    public int getSerializedSize(final int fieldNumber, final Object mapField, final Object mapEntry) {
        final MapFieldData<Object, Object> mapFieldData = (MapFieldData<Object, Object>)mapField;
        final MapEntryLite metadata = (MapEntryLite)mapEntry;
        final boolean empty = mapFieldData.isEmpty();
        int size = 0;
        // An empty map costs 0 bytes, and a null entry is not noticed until the map has at least
        // one item.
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
            // Each item adds its tag size plus the encoded size of a map entry built from its key
            // and value.
            size += CodedSizes.getTagSize(fieldNumber) + CodedSizes.computeSize(MapEntryLite.newMapEntry(key, value));
        }
        return size;
    }
    
    @Override
    public boolean isMutable(final Object o) {
        return ((MapFieldData)o).mutable ^ true;
    }
    
    @Override
    public Map<?, ?> toMapForRead(final Object o) {
        return (MapFieldData<?, ?>)o;
    }
    
    @Override
    public Object toImmutable(final Object o) {
        ((MapFieldData)o).mutable = false;
        return o;
    }
    
    @Override
    public Map<?, ?> toMutableMapData(final Object o) {
        return (MapFieldData<?, ?>)o;
    }
}
