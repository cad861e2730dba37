package com.android.launcher3;

import java.util.concurrent.Callable;

/** Work of the loader that hands back the item it loaded. */
public abstract class LoadTask implements Callable<Object> {
}
