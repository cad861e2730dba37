package com.android.launcher3;

/** Where a hosted service keeps its records. */
public class Repository {
}
