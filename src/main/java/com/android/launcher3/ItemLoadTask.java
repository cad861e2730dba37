/*
 * Work run inside a SynchronizationGuard critical section on behalf of a TransportEventScheduler.
 * It stores one event for a transport context and then schedules work for that context.
 */
package com.android.launcher3;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class ItemLoadTask implements SynchronizationGuard.CriticalSection<Object> {
    public final TransportEventScheduler owner;
    public final TransportContext item;
    public final EventInternal flag;

    public ItemLoadTask(TransportEventScheduler owner, TransportContext item, EventInternal flag) {
        this.owner = owner;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public Object execute() {
        TransportEventScheduler host = this.owner;
        TransportContext it = this.item;
        EventInternal lf = this.flag;
        // The event is stored before the work is scheduled, so scheduled work can already see it.
        // execute always returns null.
        host.guard.persist(it, lf);
        host.workScheduler.schedule(it, 1);
        return null;
    }
}
