/* Stand-in for protobuf's MapEntryLite.Metadata (package-private). */
package com.android.launcher3;

/**
 * The key and value types of a map entry; protobuf's MapEntryLite.Metadata is package-private.
 */
public final class MapEntryMetadata<K, V> {
}
