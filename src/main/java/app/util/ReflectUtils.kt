/*
 * Wraps class lookup, method lookup and invocation so that a missing class or method, or any other
 * failure, comes back as null instead of throwing. Each entry first asks CrashShieldHandler
 * whether this object is marked as crashing and, if so, skips the work; unexpected throwables go
 * to handleThrowable before null is returned.
 */
package app.util

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object ReflectUtils {

    @JvmStatic
    fun forName(className: String): Class<*>? {
        // Returns null without reflecting whenever isObjectCrashing reports true for this class.
        if (CrashShieldHandler.isObjectCrashing(ReflectUtils::class.java)) return null
        return try {
            // Class.forName also initializes the class, so a failing static initializer ends in
            // the Throwable branch.
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, ReflectUtils::class.java)
            null
        }
    }

    @JvmStatic
    fun getMethod(clazz: Class<*>, methodName: String, vararg params: Class<*>): Method? {
        if (CrashShieldHandler.isObjectCrashing(ReflectUtils::class.java)) return null
        return try {
            // Finds public methods only, inherited ones included; params must match the declared
            // parameter types exactly.
            clazz.getMethod(methodName, *params)
        } catch (e: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, ReflectUtils::class.java)
            null
        }
    }

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, instance: Any?, vararg args: Any?): Any? {
        if (CrashShieldHandler.isObjectCrashing(ReflectUtils::class.java)) return null

        return try {
            // A mismatched instance makes cast throw, which the outer catch hands to handleThrowable.
            // Errors thrown by the invoked method become null without reaching handleThrowable.
            val obj = instance?.let { clazz.cast(it) }
            try {
                method.invoke(obj, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, ReflectUtils::class.java)
            null
        }
    }
}
