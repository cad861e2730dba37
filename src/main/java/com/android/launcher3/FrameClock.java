package com.android.launcher3;

/** The time source of the {@link ServiceProvider}. */
public interface FrameClock {
    long getTime();
}
