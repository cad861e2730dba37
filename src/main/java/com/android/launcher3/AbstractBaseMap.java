/*
 * Declares an abstract, generic base type that extends AbstractMap without adding members.
 */
package com.android.launcher3;

import java.util.AbstractMap;

public abstract class AbstractBaseMap<K, V> extends AbstractMap<K, V> {}
