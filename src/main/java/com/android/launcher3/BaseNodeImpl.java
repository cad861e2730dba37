/*
 * Gives a final BaseNode that is also Chainable; getSelf returns this instance and isAlwaysTrue
 * always reports true.
 */
package com.android.launcher3;

/**
 * An always true base node.
 */
public final class BaseNodeImpl extends BaseNode implements Chainable {

    @Override
    public BaseNodeImpl getSelf() {
        return this;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean isAlwaysTrue() {
        return true;
    }
}
