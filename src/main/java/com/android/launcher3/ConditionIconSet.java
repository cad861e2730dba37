/*
 * Abstract icon set built from an int passed to IntArgBase; subclasses say which condition keys
 * they support and which icons each key gets.
 */
package com.android.launcher3;

public abstract class ConditionIconSet extends IntArgBase {

    public ConditionIconSet(int value) {
        super(value);
    }

    public abstract boolean isSupported(ConditionSource.Key<?> key);

    public abstract IconSpec[] iconsFor(ConditionSource.Key<?> key);

}
