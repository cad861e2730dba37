/*
 * A mutable two-slot holder whose equality and hash depend on both slots, with nulls allowed in
 * either slot.
 */
package com.android.launcher3;

public class Pair2<T> {
    public T first;
    public T second;

    // Only instances of ValuePair compare equal.
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair2)) {
            return false;
        }
        boolean firstEqual = true;
        Pair2 pair = (Pair2) obj;
        Object otherFirst = pair.first;
        T ownFirst = this.first;
        // The first slots match if they are the same reference or equal, checked null-safely from
        // the other pair's side.
        if (otherFirst != ownFirst && (otherFirst == null || !otherFirst.equals(ownFirst))) {
            firstEqual = false;
        }
        if (!firstEqual) {
            return false;
        }
        Object otherSecond = pair.second;
        T ownSecond = this.second;
        // Same rule for the second slot; its result decides the outcome once the first slots
        // match.
        if (otherSecond != ownSecond) {
            return otherSecond != null && otherSecond.equals(ownSecond);
        }
        return true;
    }

    @Override
    public int hashCode() {
        T ownFirst = this.first;
        int i = 0;
        int hashCode = ownFirst == null ? 0 : ownFirst.hashCode();
        T ownSecond = this.second;
        if (ownSecond != null) {
            i = ownSecond.hashCode();
        }
        // Nulls hash as 0 and XOR is symmetric, so (x, y) and (y, x) collide, and (x, x) hashes to
        // 0.
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        // Prints as "Pair{a b}", with null rendered as "null".
        return new StringBuilder("Pair{").append(String.valueOf(this.first)).append(" ").append(String.valueOf(this.second)).append("}").toString();
    }
}
