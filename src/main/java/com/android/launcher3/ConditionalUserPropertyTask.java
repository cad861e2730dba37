/*
 * A task that asks the owner's stateSaver for conditional user properties matching an origin and a
 * name, and passes the result to the callback. If the task is cancelled, the callback gets null
 * instead.
 */
package com.android.launcher3;

public final class ConditionalUserPropertyTask extends ActivityConnector.ConditionalTask
{
    public final ActivityConnector owner;
    public final String origin;
    public final String name;
    public final MeasurementCallback callback;

    public ConditionalUserPropertyTask(ActivityConnector owner, final String origin,
                                final String name, final MeasurementCallback callback) {
        // ConditionalTask is an inner class of ActivityConnector, so its constructor needs the
        // owner as the enclosing instance.
        owner.super(true);
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void run() {
        owner.stateSaver.getConditionalUserProperties(origin, name, callback);
    }

    @Override
    public final void onCancel() {
        callback.onBundleReceived(null);
    }
}
