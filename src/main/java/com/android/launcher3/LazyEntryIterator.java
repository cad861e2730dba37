/*
 * Wraps a map-entry iterator and passes hasNext and remove straight through. Each entry from next
 * is returned unchanged unless its value is a protobuf LazyField.
 */
package com.android.launcher3;

import java.util.Iterator;
import java.util.Map;
import com.google.protobuf.LazyField;

/**
 * An iterator that iterates through entry set of lazy map.
 */
public final class LazyEntryIterator<K> implements Iterator {
  public Iterator<Map.Entry<K, Object>> entryIterator;

  public LazyEntryIterator(Iterator<Map.Entry<K, Object>> iterator) {
    entryIterator = iterator;
  }

  @Override
  public final boolean hasNext() {
    return entryIterator.hasNext();
  }

  @Override
  public final Object next() {
    Map.Entry<K, Object> entry = entryIterator.next();
    // A LazyField value is returned wrapped in a new LazyEntry built from the entry and null.
    if (entry.getValue() instanceof LazyField) {
      return new LazyEntry<>(entry, null);
    }
    return entry;
  }

  @Override
  public final void remove() {
    entryIterator.remove();
  }
}
