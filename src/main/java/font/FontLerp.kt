/*
 * Blends two FontWeights by f, clamped to 1..1000 so that FontWeight accepts the result.
 */
package font

import util.lerp

fun lerp(start: FontWeight, stop: FontWeight, f: Float): FontWeight {
    val interpolated = lerp(start.weight, stop.weight, f).coerceIn(1, 1000)
    return FontWeight(interpolated)
}
