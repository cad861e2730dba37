/*
 * AutoValue generates a concrete subclass; this declares no properties.
 */
package com.android.launcher3;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AutoValueModel
{

}
