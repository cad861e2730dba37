package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;

/** The handler delayed tasks are posted to. */
public class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
    }
}
