package com.android.launcher3;

/** Something that happened, as it is dispatched to listeners. */
public class Event {
}
