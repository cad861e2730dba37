package com.android.launcher3;

/** One icon of an icon set, as a condition asks for it. */
public class IconSpec {
}
