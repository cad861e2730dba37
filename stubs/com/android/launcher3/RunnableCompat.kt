/* Stand-in for the fragment-view-destroyed hook of ActivityLifecycleProxy's library (not served). */
package com.android.launcher3

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Runs a block each time the view of one of an activity's fragments is destroyed.
 */
object RunnableCompat {
    @JvmStatic
    fun run(activity: Activity, block: () -> Unit) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                        block()
                    }
                }, true
            )
        }
    }
}
