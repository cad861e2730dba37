/*
 * Abstract type holding one public, mutable, static instance slot.
 */
package com.android.launcher3;

public abstract class InstanceHolder  {

    public static InstanceHolder instance;

}
