/*
 * Holds one shared sentinel object: a coroutines Symbol named CONDITION_FALSE.
 */
package com.android.launcher3;

import kotlinx.coroutines.internal.Symbol;

public final class ConditionConstants {
    
    public static final Object CONDITION_FALSE = new Symbol("CONDITION_FALSE");
    
}
