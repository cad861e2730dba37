package com.android.launcher3;

/** The owner of the clients a {@link ClientBuilderAdapter} builds. */
public class ClientParent {
}
