package com.android.launcher3;

/** A node that hands itself on to the next link of a chain. */
public interface Chainable {
    Object getSelf();
}
