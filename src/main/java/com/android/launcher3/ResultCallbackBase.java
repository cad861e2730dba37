package com.android.launcher3;

/** A receiver of Play services results. */
public interface ResultCallbackBase {
}
