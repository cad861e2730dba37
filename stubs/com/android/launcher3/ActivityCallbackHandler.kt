/* Stand-in for the no-op invocation handler of ActivityLifecycleProxy's library (not served). */
package com.android.launcher3

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Answers every call on a proxied callback interface by doing nothing: ActivityLifecycleProxy
 * hands the activity callbacks it does not use to it.
 */
object ActivityCallbackHandler : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? = null
}
