package com.android.launcher3;

/** An entry that an ItemFilter decides on. */
public class FilterEntry {
}
