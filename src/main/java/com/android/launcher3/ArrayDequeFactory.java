/*
 * Supplies Gson with a new, empty ArrayDeque each time construct is called.
 */
package com.android.launcher3;

import java.util.ArrayDeque;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

public class ArrayDequeFactory implements ObjectConstructor {
   @Override
   public Object construct() {
      return new ArrayDeque();
   }

   /**
    * The argument is ignored; it only fits the expected constructor shape.
    */
   public ArrayDequeFactory(ConstructorConstructor marker) {
   }
}
