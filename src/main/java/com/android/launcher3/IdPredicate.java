package com.android.launcher3;

/** Decides whether an id passes. */
public interface IdPredicate {
    boolean matches(int id);
}
