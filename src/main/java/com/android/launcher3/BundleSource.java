/*
 * Abstract source whose subclasses supply an argument Bundle, which may be null.
 */
package com.android.launcher3;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BundleSource {

    @Nullable
    public abstract Bundle getArguments();
}
