/*
 * Runnable that delivers one stored event to the listener kept as a map entry's key; a key that is
 * not a Listener fails with ClassCastException when run.
 */
package com.android.launcher3;

import java.util.Map;

public final class EntryDispatchRunnable implements Runnable {
    public final Map.Entry entry;
    public final Event value;


    public EntryDispatchRunnable(Map.Entry entry, Event value) {
        this.entry = entry;
        this.value = value;
    }


    @Override
    public void run() {
        Map.Entry entry = this.entry;
        Event value = this.value;
        ((Listener) entry.getKey()).dispatch(value);
    }
}
