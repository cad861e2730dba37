/*
 * A raw List with item lookup, ByteString appending, an immutable form and a plain List view.
 */
package com.android.launcher3;

import java.util.List;
import com.google.protobuf.ByteString;

public interface ByteStringList extends List {
    ByteStringList asImmutable();
    
    Object getItem(int p0);
    
    void addItem(final ByteString p0);
    
    List<?> asJavaList();
}
