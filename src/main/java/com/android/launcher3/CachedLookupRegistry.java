/*
 * A Kotlin property reference bound to a Wrapper, whose get answers by looking the argument up in
 * the wrapper's map.
 */
package com.android.launcher3;

import kotlin.jvm.internal.PropertyReference1Impl;

public class CachedLookupRegistry extends PropertyReference1Impl {

    public CachedLookupRegistry(Wrapper wrapper, BaseAnnotation baseAnnotation, String name, String signature) {
        // The annotation must be a TargetAnnotation, or the cast throws ClassCastException.
        super(wrapper, ((TargetAnnotation) baseAnnotation).getTargetClass(), name, signature, 0);
    }

    @Override
    public Object get(Object obj) {
        Wrapper wrapper = (Wrapper) getBoundReceiver();
        return wrapper.getMap().get(obj);
    }
}
