/* Stand-in for the shared layout cache of ActivityLifecycleProxy's library (not served). */
package com.android.launcher3

import android.view.View
import android.view.ViewGroup

/**
 * The view group and child list that ActivityLifecycleProxy builds once and reuses.
 */
object LayoutCache {
    var viewGroupAndChildren: Pair<ViewGroup, ArrayList<View>>? = null
}
