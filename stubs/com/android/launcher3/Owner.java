/* Stand-in for the owner type of StateHolder's and SparseIndexHolder's library (not served). */
package com.android.launcher3;

/**
 * What a StateHolder or SparseIndexHolder belongs to.
 */
public interface Owner {
}
