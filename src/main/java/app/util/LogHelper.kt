package app.util

/**
 * A logging helper; CustomOTPView keeps instances of it.
 */
object LogHelper
