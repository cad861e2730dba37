package com.android.launcher3;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Writes an uncaught exception to crash_log.txt in the app's external files folder, then hands it
 * on to the handler that was there before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File dir = context.getExternalFilesDir(null);
        if (dir != null) {
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_log.txt"), true))) {
                writer.println(new Date() + " in " + thread.getName());
                throwable.printStackTrace(writer);
            } catch (Exception e) {
                Log.e("CrashHandler", "Could not write the crash log", e);
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
