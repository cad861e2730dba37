package com.android.launcher3;

/** A state a provider describes itself by. */
public interface State {
}
