package com.android.launcher3;

import java.util.Map;

/** Holds a map that a property reference looks its values up in. */
public interface Wrapper {
    Map<?, ?> getMap();
}
