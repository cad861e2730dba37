/*
 * Handles activity lifecycle events for an application. Pause, resume, save-state, start and stop
 * are forwarded to a dynamic proxy whose calls go to ActivityCallbackHandler. Creation and
 * destruction instead work with a layout held in LayoutCache: the first such call builds it, and
 * each call then has the layout add its children for accessibility into the stored list. The
 * cached pair is static state shared across activities, so later calls reuse it while it stays
 * set.
 */
package com.android.launcher3

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.NonNull as RecentlyNonNull
import java.lang.reflect.Proxy
import java.util.ArrayList

class ActivityLifecycleProxy(val application: Application) :
    ActivityLifecycleCallbacks {

    /**
     * Built once per instance, the proxy implements only ActivityLifecycleCallbacks, so each call
     * on it reaches ActivityCallbackHandler's invoke with the matching Method and arguments.
     */
    val delegate = Proxy.newProxyInstance(
        ActivityLifecycleCallbacks::class.java.classLoader,
        arrayOf<Class<*>>(ActivityLifecycleCallbacks::class.java),
        ActivityCallbackHandler
    ) as ActivityLifecycleCallbacks

    override fun onActivityPaused(@RecentlyNonNull activity: Activity) {
        delegate.onActivityPaused(activity)
    }

    override fun onActivityResumed(@RecentlyNonNull activity: Activity) {
        delegate.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(@RecentlyNonNull activity: Activity, @RecentlyNonNull outState: Bundle) {
        delegate.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(@RecentlyNonNull activity: Activity) {
        delegate.onActivityStarted(activity)
    }

    override fun onActivityStopped(@RecentlyNonNull activity: Activity) {
        delegate.onActivityStopped(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The layout work runs through RunnableCompat.run with the activity. The views are made
        // with the application as their context, not the created activity.
        RunnableCompat.run(activity) {
            application.let { context ->
                // Lazily builds a shared layout with 32 child views
                if (LayoutCache.viewGroupAndChildren == null) {
                    val layout = FrameLayout(context)
                    for (i in 0 until 32) {
                        layout.addView(View(context))
                    }
                    // The pair stores the 32-child layout with an initially empty list, which the
                    // accessibility call below fills.
                    LayoutCache.viewGroupAndChildren = Pair<ViewGroup, ArrayList<View>>(layout, ArrayList())
                }
                LayoutCache.viewGroupAndChildren!!.let {
                    // The !! holds because the branch above assigns the cache whenever it was
                    // null.
                    it.first.addChildrenForAccessibility(it.second)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // These are the same steps as in onActivityCreated, but they run directly rather than
        // through RunnableCompat.
        application.let { context ->
            // Lazily builds a shared layout with 32 child views
            if (LayoutCache.viewGroupAndChildren == null) {
                val layout = FrameLayout(context)
                for (i in 0 until 32) {
                    layout.addView(View(context))
                }
                LayoutCache.viewGroupAndChildren = Pair<ViewGroup, ArrayList<View>>(layout, ArrayList())
            }
            LayoutCache.viewGroupAndChildren!!.let {
                it.first.addChildrenForAccessibility(it.second)
            }
        }
    }
}
