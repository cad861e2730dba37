package com.android.launcher3;

/** A query for the state stored under a key. */
public final class QueryRequest {
    public final String key;

    public QueryRequest(String key) {
        this.key = key;
    }
}
