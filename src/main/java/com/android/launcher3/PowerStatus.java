/*
 * Takes a snapshot of battery charging state and charge fraction from the sticky battery
 * broadcast, and maps them to a power mode of 1, 2 or 3.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class PowerStatus {
    public final boolean charging;
    public final Float level;

    public PowerStatus(Float f, boolean z) {
        this.charging = z;
        this.level = f;
    }

    public static PowerStatus readBatteryStatus(Context context) {
        Float f;
        boolean z = false;
        // Registering with a null receiver only returns the last sticky battery intent; it does
        // not subscribe to later updates.
        Intent registerReceiver = context.registerReceiver(null,
                new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (registerReceiver != null) {
            int intExtra = registerReceiver.getIntExtra("status", -1);
            // Only the status values 2 and 5 count as charging.
            if (intExtra != -1 && (intExtra == 2 || intExtra == 5)) {
                z = true;
            }
            int intExtra2 = registerReceiver.getIntExtra("level", -1);
            int intExtra3 = registerReceiver.getIntExtra("scale", -1);
            // The level divided by the scale gives a fraction, so 80 of 100 is 0.8. If either
            // extra is missing, the level stays null.
            f = (intExtra2 == -1 || intExtra3 == -1) ? null : Float.valueOf(((float) intExtra2) / ((float) intExtra3));
        } else {
            f = null;
        }
        return new PowerStatus(f, z);
    }

    public int getPowerMode() {
        Float f;
        // The mode is 1 when not charging or when the level is unknown. While charging, a level
        // below 0.99 (such as 0.8) gives 2, and 0.99 or above gives 3.
        if (!this.charging || (f = this.level) == null) {
            return 1;
        }
        if (f.floatValue() < 0.99d) {
            return 2;
        }
        return 3;
    }
}
