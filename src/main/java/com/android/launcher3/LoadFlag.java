package com.android.launcher3;

/** What a load of a target carries. */
public interface LoadFlag {
}
