/*
 * Defers one store lookup by request key until call is invoked, then returns the query result.
 */
package com.android.launcher3;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final QueryRequest request;
    public final QueryHandler owner;

    public ResultCallable(QueryHandler owner, QueryRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object call() {
        // ensureReady runs first so the store from getStore is only queried after the owner's
        // source is prepared; the query result is returned unchanged.
        this.owner.source.ensureReady();
        return this.owner.source.getStore().query(this.request.key);
    }
}
