/*
 * Interface exposing a LayoutInfo state and whether it is ready.
 */
package com.android.launcher3;

public interface StateHolder2
{
    LayoutInfo getState();
    
    boolean isReady();
}
