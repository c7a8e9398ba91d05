package util

import kotlin.math.roundToInt

/**
 * Linear interpolation between [start] and [stop] at [fraction], rounded to the nearest integer.
 */
fun lerp(start: Int, stop: Int, fraction: Float): Int =
    start + ((stop - start) * fraction.toDouble()).roundToInt()
