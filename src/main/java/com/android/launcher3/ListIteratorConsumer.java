package com.android.launcher3;

import com.airbnb.lottie.animation.content.Content;

import java.util.ListIterator;

/**
 * Consumes the content reachable through a list iterator.
 */
public interface ListIteratorConsumer {

  /**
   * A ListIterator lets implementations move in both directions and change elements while
   * visiting.
   */
  void absorbContent(ListIterator<Content> contentIterator);
}
