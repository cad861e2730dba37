package com.android.launcher3;

/**
 * Adds no members; it only gives BaseMap an abstract subclass type.
 */
public abstract class AbstractBaseMap<K, V> extends BaseMap<K, V> {}
