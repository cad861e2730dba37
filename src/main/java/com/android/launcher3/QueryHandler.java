package com.android.launcher3;

/** Answers queries from its {@link RequestLoader}'s store. */
public class QueryHandler {
    public final RequestLoader source;

    public QueryHandler(RequestLoader source) {
        this.source = source;
    }
}
