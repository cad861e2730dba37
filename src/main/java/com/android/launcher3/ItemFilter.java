/*
 * Predicate deciding whether a FilterEntry matches, given an owner map and insert position.
 */
package com.android.launcher3;

import android.util.SparseArray;

public interface ItemFilter {

   boolean matches(
      SparseArray<FilterEntry> ownerMap,
      FilterEntry item,
      int insertAfter
   );
}
