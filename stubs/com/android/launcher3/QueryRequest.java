/* Stand-in for Play services measurement's state query (not served). */
package com.android.launcher3;

/** A query for the state stored under a key. */
public final class QueryRequest {
    public String key;
}
