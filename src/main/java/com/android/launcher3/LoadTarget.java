package com.android.launcher3;

/** Something a LoaderHost loads. */
public interface LoadTarget {
}
