package com.android.launcher3;

/** A base that keeps the one int it was made with. */
public abstract class IntArgBase {
    public final int value;

    public IntArgBase(int value) {
        this.value = value;
    }
}
