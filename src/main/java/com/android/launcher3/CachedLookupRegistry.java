package com.android.launcher3;

public class CachedLookupRegistry extends BaseRegistry {

    public CachedLookupRegistry(BaseAnnotation baseAnnotation, String name, String signature) {
        super(Kind.MAP, ((TargetAnnotation) baseAnnotation).getTargetClass(), name, signature, 0);
    }

    @Override
    public Object get(Object obj) {
        // The delegate must be a Wrapper; any other delegate type throws ClassCastException here.
        Wrapper wrapper = (Wrapper) getDelegate();
        return wrapper.getMap().get(obj);
    }
}
