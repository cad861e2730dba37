package com.android.launcher3;

import java.util.ArrayList;
import java.util.HashMap;

/** A map in which one key holds a list of values. */
public class MultiValueMap<K, V> {
    public final HashMap<K, ArrayList<V>> map = new HashMap<>();

    /** Adds the value to the key's list. */
    public void put(K key, V value) {
        ArrayList<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        values.add(value);
    }
}
