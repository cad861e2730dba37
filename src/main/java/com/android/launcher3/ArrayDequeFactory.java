package com.android.launcher3;

import java.util.ArrayDeque;

/**
 * Every create call returns a new, empty deque.
 */
public class ArrayDequeFactory implements ObjectFactory {
   @Override
   public Object create() {
      return new ArrayDeque();
   }

   public ArrayDequeFactory(ConstructorMarker marker) {
   }
}
