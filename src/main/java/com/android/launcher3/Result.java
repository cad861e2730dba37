/*
 * Holds either a success value or a failure throwable; each constructor sets one and leaves the
 * other null.
 */
package com.android.launcher3;

import java.util.Arrays;

public final class Result<V> {

    public final V value;
    public final Throwable throwable;

    public Result(V v) {
        this.value = v;
        this.throwable = null;
    }

    public Result(Throwable th) {
        this.throwable = th;
        this.value = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Result)) return false;
        Result<?> other = (Result<?>) o;
        // Equal values match first, whatever the throwables are.
        if (this.value != null && this.value.equals(other.value)) return true;
        if (this.throwable == null || other.throwable == null) return false;
        // Failures compare by toString, so two distinct exceptions of one class and message, e.g.
        // IOException("x") twice, count as equal; hashCode hashes the same string to stay
        // consistent.
        return this.throwable.toString().equals(other.throwable.toString());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.value,
                this.throwable == null ? null : this.throwable.toString()});
    }
}
