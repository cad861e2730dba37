package com.android.launcher3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the live clock icons that are shown and redraws them at once when the time or the time
 * zone is set (they redraw themselves as the clock ticks).
 */
public class ClockHandler {
    public final Context context;
    public final Set<DynamicClockIconDrawable> activeDrawables =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    /** Which layers of an icon pack's clock drawable are its hands and other parts; -1: none. */
    public static class ClockData {
        public int hourIndex = -1;
        public int minuteIndex = -1;
        public int secondIndex = -1;
        public int backgroundIndex = -1;
        public int tickIndex = -1;
        public int shadowIndex = -1;
    }

    public ClockHandler(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                synchronized (activeDrawables) {
                    for (DynamicClockIconDrawable drawable : activeDrawables) {
                        drawable.invalidateSelf();
                    }
                }
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
