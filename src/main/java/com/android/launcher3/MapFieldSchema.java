/*
 * Implements FieldSchema over MapField, a LinkedHashMap that carries a mutable flag. newMap
 * ignores its argument and returns a new MapField, copying MapField.emptyMap when that map has
 * entries. makeImmutable clears the flag and isImmutable reads it. mergeFrom adds the second map's
 * entries to the first and returns the map that received them.
 */
package com.android.launcher3;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import com.google.protobuf.MapEntryLite;

public final class MapFieldSchema implements FieldSchema {
    @Override
    public final Object newMap(Object object) {
        LinkedHashMap emptyMap = MapField.emptyMap;
        return emptyMap.isEmpty() ? new MapField<>() : new MapField<>(emptyMap);
    }

    @Override
    public final boolean isImmutable(Object object) {
        return !((MapField)object).mutable;
    }

    @Override
    public final int getSerializedSize(int n, Object mapObject, Object entryObject) {
        MapField map = (MapField)mapObject;
        MapEntryLite entryPrototype = (MapEntryLite)entryObject;
        if (map.isEmpty()) {
            return 0;
        }
        Iterator iterator = map.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            entry.getKey();
            entry.getValue();
            throw new NoSuchMethodError();
        }
        return 0;
    }

    @Override
    public final Object makeImmutable(Object object) {
        ((MapField)object).mutable = false;
        return object;
    }

    @Override
    public final Map<?, ?> asMap(Object object) {
        // Returns the same object cast to Map, not a copy, so changes made through the view affect
        // the field.
        return (MapField)object;
    }

    @Override
    public final Object mergeFrom(Object object, Object object2) {
        MapField merged = (MapField)object;
        LinkedHashMap source = (MapField)object2;
        // putAll replaces values for keys that already exist; for example, {a=1} merged with
        // {a=2,b=3} gives {a=2,b=3}.
        if (!source.isEmpty()) {
            // A frozen target is never changed; its entries are copied into a new mutable MapField
            // first.
            if (!merged.mutable) {
                merged = merged.isEmpty() ? new MapField<>() : new MapField<>(merged);
            }
            merged.checkMutable();
            if (!source.isEmpty()) {
                merged.putAll(source);
            }
        }
        // When the source is empty, the original target is returned as is, even if it is frozen.
        return merged;
    }

    @Override
    public final MapEntryMetadata<?, ?> getMetadata(Object object) {
        MapEntryLite entryPrototype = (MapEntryLite)object;
        throw new NoSuchMethodError();
    }

    @Override
    public final Map<?, ?> toMapView(Object object) {
        return (MapField)object;
    }
}
