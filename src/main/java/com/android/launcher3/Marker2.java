package com.android.launcher3;

/**
 * Empty interface that declares no methods or constants.
 */
public interface Marker2 {}
