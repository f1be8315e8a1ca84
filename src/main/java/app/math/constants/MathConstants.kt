/*
 * Computes ln 2, the gap between 1.0 and the next double, and that gap's square and fourth roots
 * plus their reciprocals once, when the object is first used.
 */
package app.math.constants

import kotlin.math.ln
import kotlin.math.sqrt
import kotlin.math.ulp

/**
 * 数学常数类
 */
object MathConstants {
    @JvmField
    val LN_2 = ln(2.0)
    @JvmField
    val EPSILON = 1.0.ulp
    @JvmField
    val sqrtEpsilon = sqrt(EPSILON)
    @JvmField
    val sqrtSqrtEpsilon = sqrt(sqrtEpsilon)
    @JvmField
    val invSqrtEpsilon = 1.0 / sqrtEpsilon
    @JvmField
    val invSqrtSqrtEpsilon = 1.0 / sqrtSqrtEpsilon
}
