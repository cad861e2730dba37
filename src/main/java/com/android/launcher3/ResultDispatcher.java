/*
 * Runnable that, when run, resets the host's handler and then delivers the stored client to it, in
 * that order.
 */
package com.android.launcher3;

public final class ResultDispatcher implements Runnable {
    public final ResultClient client;
    public final DispatchHost ctx;

    public ResultDispatcher(DispatchHost stAuth, ResultClient client) {
        this.ctx = stAuth;
        this.client = client;
    }

    @Override
    public final void run() {
        this.ctx.handler.reset();
        this.ctx.handler.deliver(this.client);
    }
}
