/*
 * Pairs a ClientParent with a raw Api client builder, which goes to the BuilderAdapter superclass.
 */
package com.android.launcher3;

public final class ClientBuilderAdapter
    extends BuilderAdapter<Input, Output>
{
    public final ClientParent parent;

    public ClientBuilderAdapter(ClientParent parent, Api.AbstractBuilder builder) {
        super(builder);
        this.parent = parent;
    }
}
