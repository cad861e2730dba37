package com.android.launcher3;

import java.util.ListIterator;

/**
 * Consumes the content reachable through a list iterator.
 */
public interface ListIteratorConsumer {

  /**
   * A ListIterator lets implementations move in both directions and change elements while
   * visiting.
   */
  void visitAll(ListIterator<Content> contentIterator);
}
