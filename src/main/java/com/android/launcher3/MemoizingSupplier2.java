/*
 * Wraps a supplier so that its first returned value, even null, is cached and served to every
 * later caller across threads.
 */
package com.android.launcher3;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MemoizingSupplier2<T extends Object> implements Supplier2<T>, Serializable {
    /**
     * Both fields are transient, so a deserialized copy starts uninitialized and calls the
     * delegate again.
     */
    public transient volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    public transient @NullableDecl
    T value;
    public final Supplier2<T> delegate;

    public MemoizingSupplier2(Supplier2<T> delegate) {
        // A null delegate throws NullPointerException at construction.
        if (delegate == null) {
            throw null;
        } else {
            this.delegate = delegate;
        }
    }

    @Override public T get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                // This is rechecked under the lock so that two racing threads call the delegate
                // only once; if the delegate throws, initialized stays false and the next call
                // retries.
                if (!initialized) {
                    T t = delegate.get();
                    value = t;
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override public String toString() {
        // Shows the cached value once it exists, and the delegate before that.
        Object delegate = initialized ? "<supplier that returned " + value + ">" : this.delegate;
        return "Suppliers.memoize(" + delegate + ")";
    }
}
