/*
 * Marks a method parameter with a label and an encoding name, and is kept at runtime so reflection
 * can read it.
 */
package com.android.launcher3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParameterLabel
{
    String value() default "";
    /**
     * Falls back to "binary" when no encoding is given.
     */
    String encoding() default "binary";
}
