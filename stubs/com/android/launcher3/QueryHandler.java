/* Stand-in for Play services measurement's state query handler (not served). */
package com.android.launcher3;

/** Answers queries from its {@link RequestLoader}'s store. */
public class QueryHandler {
    public RequestLoader source;
}
