package com.android.launcher3;

/** An animation of the launcher's parts; a subclass that adds nothing animates nothing. */
public class BaseAnimation {
}
