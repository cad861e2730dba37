/* Stand-in for a Play services/Firebase loader's empty results (which library is not known; not served). */
package com.android.launcher3;

import java.util.ArrayList;

/** The shared stand-in for results that are not there yet; it is never filled. */
public final class EmptyDefault extends ArrayList<Object> {
    public static EmptyDefault instance;
}
