/*
 * Attaches one throwable to another as suppressed through a reflectively resolved addSuppressed
 * method, and does nothing when no single-argument method is found. It also supplies a
 * FallbackStrategy as an overridable default; the lookup runs once, when the nested object is
 * first used.
 */
package app.errors

import app.strategy.FallbackStrategy
import app.strategy.Strategy

open class ThrowableSuppressor {

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // invoke passes cause as the receiver and exception as the argument, so exception is
        // recorded on cause.
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createFallbackStrategy(): Strategy =
        FallbackStrategy()

    // Resolved by reflection; null when the runtime lacks the method.
    private object SuppressionMethods {
        val addSuppressedMethod =
            Throwable::class.java.methods
                .firstOrNull { method ->
                    method.name == "addSuppressed" &&
                        method.parameterTypes.singleOrNull() == Throwable::class.java
                }

        val getSuppressedMethod =
            Throwable::class.java.methods
                .firstOrNull { it.name == "getSuppressed" }
    }
}
