package com.android.launcher3;

public final class ConditionConstants {
    
    /**
     * Shared sentinel, compared by reference; another new Condition would be a distinct object.
     */
    public static final Object CONDITION_FALSE = new Condition("CONDITION_FALSE");
    
}
