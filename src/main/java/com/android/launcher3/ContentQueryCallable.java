/*
 * Callable that runs a content query for one authority through the owner's context's
 * ContentResolver and returns whatever ContentQueries.query gives back. Its only state is the two
 * final fields set at construction.
 */
package com.android.launcher3;

import java.util.concurrent.Callable;

public final class ContentQueryCallable implements Callable {
    public final ContentProviderSource owner;
    public final String authority;

    public ContentQueryCallable(ContentProviderSource owner, String authority) {
        this.owner = owner;
        this.authority = authority;
    }

    @Override
    public final Object call() {
        ContentProviderSource owner = this.owner;
        String str = this.authority;
        return ContentQueries.query(owner.context.getContentResolver(), str);
    }
}
