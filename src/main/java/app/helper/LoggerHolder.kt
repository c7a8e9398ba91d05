/*
 * Holds one shared Logger whose log method discards every message.
 */
package app.helper

object LoggerHolder {
    val INSTANCE = Logger()

    class Logger {
        fun log(message: String, exception: Exception) {
            // Intentionally does nothing.
        }
    }
}
