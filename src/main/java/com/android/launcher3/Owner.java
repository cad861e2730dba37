package com.android.launcher3;

/**
 * What a StateHolder or SparseIndexHolder belongs to.
 */
public interface Owner {
}
