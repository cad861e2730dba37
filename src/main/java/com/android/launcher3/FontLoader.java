package com.android.launcher3;

import java.util.concurrent.Executor;

/** Runs font work, such as reading a font file, on the given executor instead of the caller's thread. */
public class FontLoader {
    public final Executor executor;

    public FontLoader(Executor executor) {
        this.executor = executor;
    }

    public void execute(Runnable work) {
        executor.execute(work);
    }
}
