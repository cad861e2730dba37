package com.android.launcher3;

/** A hosted service's own stored values. */
public class Preferences {
}
