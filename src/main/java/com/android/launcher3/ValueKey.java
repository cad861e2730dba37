package com.android.launcher3;

/** Names a value in a {@link ValueSource}; keys with the same name are equal. */
public final class ValueKey {
    public final String name;

    public ValueKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueKey && ((ValueKey) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
