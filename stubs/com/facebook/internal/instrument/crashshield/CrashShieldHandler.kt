// Stand-in for the Facebook SDK's CrashShieldHandler (facebook-core is not on the class path): remembers the objects whose code has thrown.
package com.facebook.internal.instrument.crashshield

import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    private val crashingObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    /** True once [handleThrowable] was called for [o]: its guarded code is then skipped. */
    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = crashingObjects.contains(o)

    /** Marks [o] as crashing after its code threw [e]. */
    @JvmStatic
    fun handleThrowable(e: Throwable?, o: Any) {
        crashingObjects.add(o)
    }
}
